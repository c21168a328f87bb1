// Part of the lucky-wheel stand-in: one wheel segment, its top text being its chip amount.
package rubikstudio.library.model;

public class LuckyItem {
    /**
     * The library's item also has an icon and a colour.
     */
    public String topText;
}
