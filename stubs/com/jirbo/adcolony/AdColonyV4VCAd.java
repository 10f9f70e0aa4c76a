// Stand-in for the AdColony ad service (not rebuilt).
package com.jirbo.adcolony;

public class AdColonyV4VCAd extends AdColonyAd {
    final String zone;

    public AdColonyV4VCAd(String zone) {
        this.zone = zone;
    }

    public void show() {
        AdColony.play(zone);
    }
}
