package rems.carpet.utils.NegativeItemStacks;

/**
 * ChestMenu implements this through GenericContainerScreenHandlerMixin.
 */
public interface NegativeItemScreenHandler {
    void rems$allowDestroyedChestUntil(long tick);
}
