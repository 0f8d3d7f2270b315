// Stands in for Carpet's extension interface: the hook Carpet calls when the game starts.
package carpet;

public interface CarpetExtension {
	default void onGameStarted() {
	}
}
