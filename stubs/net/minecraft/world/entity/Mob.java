// Stands in for Minecraft's Mob: a target, navigation and controls, and its saved flags.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public class Mob extends LivingEntity {
	private final PathNavigation navigation = new PathNavigation(this);
	private final MoveControl moveControl = new MoveControl();
	private final LookControl lookControl = new LookControl();
	private final JumpControl jumpControl = new JumpControl();
	private LivingEntity target;
	private boolean persistenceRequired;
	private boolean noAi;

	public Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
	}

	public PathNavigation getNavigation() {
		return navigation;
	}

	public MoveControl getMoveControl() {
		return moveControl;
	}

	public LookControl getLookControl() {
		return lookControl;
	}

	public JumpControl getJumpControl() {
		return jumpControl;
	}

	public LivingEntity getTarget() {
		return target;
	}

	public void setTarget(LivingEntity target) {
		this.target = target;
	}

	public void setNoAi(boolean noAi) {
		this.noAi = noAi;
	}

	public void setPersistenceRequired() {
		persistenceRequired = true;
	}

	@Override
	protected void serverAiStep() {
		if (noAi) {
			return;
		}
		// Only navigation and the controls tick here, whereas Minecraft's Mob also ticks its
		// sensing and its goal and target selectors in this step.
		navigation.tick();
		moveControl.tick();
		lookControl.tick();
		jumpControl.tick();
	}

	public InteractionResult interact(Player player, InteractionHand hand, Vec3 location) {
		// This always passes here, whereas Minecraft's Mob first handles leads, name tags and
		// spawn eggs before the mob's own interaction.
		return InteractionResult.PASS;
	}

	@Override
	protected void addAdditionalSaveData(ValueOutput output) {
		// Only these two flags are saved here, whereas Minecraft's Mob also saves equipment, drop
		// chances, loot pickup and leash state.
		output.putBoolean("PersistenceRequired", persistenceRequired);
		output.putBoolean("NoAI", noAi);
	}

	@Override
	protected void readAdditionalSaveData(ValueInput input) {
		persistenceRequired = input.getBooleanOr("PersistenceRequired", false);
		noAi = input.getBooleanOr("NoAI", false);
	}
}
