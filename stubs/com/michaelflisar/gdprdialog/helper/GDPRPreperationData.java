// Stand-in for the GDPR consent dialog library: the data prepared for a consent form, handed through
// AdActivity to components.GdprManager (the name spelled as the library spells it). Nothing reads it,
// so it carries no data.
package com.michaelflisar.gdprdialog.helper;

public class GDPRPreperationData {
}
