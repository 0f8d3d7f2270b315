// Stands in for Minecraft's EndDragonFight, which a dragon may belong to.
package net.minecraft.world.level.dimension.end;

public class EndDragonFight {
}
