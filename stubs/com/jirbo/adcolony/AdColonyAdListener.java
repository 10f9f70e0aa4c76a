// Stand-in for the AdColony ad service (not rebuilt): ads are shown with no ad listener.
package com.jirbo.adcolony;

/**
 * Empty here; the AdColony SDK's interface declares onAdColonyAdStarted and
 * onAdColonyAdAttemptFinished.
 */
public interface AdColonyAdListener {
}
