package rems.carpet;

import carpet.api.settings.Rule;

/**
 * The mod's Carpet rules. Carpet sets each static field when a player runs /carpet <rule> <value>.
 */
public class REMSSettings {
    public static final String REMS = "rems";

    @Rule(categories = REMS)
    public static boolean negativeItemStacks = false;

    @Rule(categories = REMS)
    public static boolean noAnimalGenerationInNewChunks = false;

    /**
     * The notification radius of block closing vibrations; vanilla's is 16.
     */
    @Rule(categories = REMS)
    public static int soundSuppressionRadius = 16;

    @Rule(categories = REMS)
    public static boolean petCapture = false;

    /**
     * How many captured pets one player may hold at once.
     */
    @Rule(categories = REMS)
    public static int petCaptureLimit = 5;
}
