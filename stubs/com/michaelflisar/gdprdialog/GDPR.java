// Stand-in for the GDPR consent dialog library: only the callback type AdActivity implements
// (GDPR.IGDPRCallback). No consent form is ever shown; the consent stand-in (components.GdprManager)
// decides.
package com.michaelflisar.gdprdialog;

public final class GDPR {
    private GDPR() {
    }

    /**
     * Consent callback: a form has to be requested with the given preparation data, or the
     * consent state was updated ({@code isNewState} true when it changed).
     */
    public interface IGDPRCallback {
        void onConsentNeedsToBeRequested(com.michaelflisar.gdprdialog.helper.GDPRPreperationData data);

        void onConsentInfoUpdate(GDPRConsentState state, boolean isNewState);
    }
}
