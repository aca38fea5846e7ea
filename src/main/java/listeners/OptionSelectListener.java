package listeners;

/**
 * Receives the square editor's background choices, each as a position in its option strip.
 */
public interface OptionSelectListener {
    /**
     * Called by BorderColorAdapter with the tapped swatch's position.
     */
    void onBackgroundColorSelected(int position);

    void onGradientSelected(int position);

    void onPatternSelected(int position);
}
