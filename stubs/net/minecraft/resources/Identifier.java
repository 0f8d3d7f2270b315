// Stands in for Minecraft's Identifier: a namespaced id such as minecraft:wolf.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
	public static Identifier withDefaultNamespace(String path) {
		return new Identifier("minecraft", path);
	}

	public static Identifier tryParse(String id) {
		// An empty namespace, as in ":stone", gives null here, whereas Minecraft reads it as
		// minecraft:stone.
		if (!id.matches("([a-z0-9_.-]+:)?[a-z0-9_./-]+")) {
			return null;
		}
		int colon = id.indexOf(':');
		return colon < 0 ? withDefaultNamespace(id) : new Identifier(id.substring(0, colon), id.substring(colon + 1));
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
