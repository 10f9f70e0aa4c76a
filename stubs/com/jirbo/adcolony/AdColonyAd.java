// Stand-in for the AdColony ad service (not rebuilt).
package com.jirbo.adcolony;

public class AdColonyAd {
}
