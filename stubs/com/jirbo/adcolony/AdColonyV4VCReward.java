// Stand-in for the AdColony ad service (not rebuilt). Its one virtual currency is the ad network's
// setting.
package com.jirbo.adcolony;

public class AdColonyV4VCReward {
    final boolean success;

    AdColonyV4VCReward(boolean success) { this.success = success; }

    public boolean success() { return success; }

    /**
     * Fixed here; the AdColony SDK takes the name and amount from the zone's settings.
     */
    public String name() { return "coins"; }

    public int amount() { return 10; }
}
