// Stands in for Minecraft's ChunkHolder, which holds one loaded chunk.
package net.minecraft.server.level;

public class ChunkHolder {
}
