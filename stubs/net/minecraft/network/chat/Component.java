// Stands in for Minecraft's Component: plain text that more text can be appended to.
package net.minecraft.network.chat;

public class Component {
	private final StringBuilder text;

	private Component(String text) {
		this.text = new StringBuilder(text);
	}

	public static Component literal(String text) {
		return new Component(text);
	}

	public Component append(Component other) {
		text.append(other.getString());
		return this;
	}

	public String getString() {
		return text.toString();
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Component component && getString().equals(component.getString());
	}

	@Override
	public int hashCode() {
		return getString().hashCode();
	}
}
