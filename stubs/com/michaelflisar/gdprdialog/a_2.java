// Stand-in for the GDPR consent dialog library: only the callback type AdActivity implements
// (a_2.b_2). No consent form is ever shown; the consent stand-in (components.GdprManager) decides.
package com.michaelflisar.gdprdialog;

public final class a_2 {
    private a_2() {
    }

    /**
     * Consent callback: a form has to be requested with the given preparation data, or the
     * consent state was updated ({@code isNewState} true when it changed).
     */
    public interface b_2 {
        void a(com.michaelflisar.gdprdialog.a.a_2 data);

        void a(c_2 state, boolean isNewState);
    }
}
