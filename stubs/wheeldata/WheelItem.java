// Part of the lucky-wheel stand-in: one wheel segment, labelled with its chip amount.
package wheeldata;

public class WheelItem {
    public String amount;
}
