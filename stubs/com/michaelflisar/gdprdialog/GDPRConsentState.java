// Stand-in for the GDPR consent dialog library: the consent state handed to AdActivity's callback.
// Nothing reads it, so it carries no data.
package com.michaelflisar.gdprdialog;

public class GDPRConsentState {
}
