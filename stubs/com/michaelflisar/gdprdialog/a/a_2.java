// Stand-in for the GDPR consent dialog library: the data prepared for a consent form, handed through
// AdActivity to components.GdprManager. Nothing reads it, so it carries no data.
package com.michaelflisar.gdprdialog.a;

public class a_2 {
}
