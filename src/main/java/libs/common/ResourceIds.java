package libs.common;

public final class ResourceIds {
    /**
     * These ids are consecutive and must match the ids of the packaged resources; renumbering one
     * here makes a lookup resolve a different resource or none.
     */
    public static final class Booleans {
        public static final int abc_action_bar_embed_tabs = 2131034112;
        public static final int abc_allow_stacked_button_bar = 2131034113;
        public static final int abc_config_actionMenuItemAllCaps = 2131034114;
        public static final int config_materialPreferenceIconSpaceReserved = 2131034115;
        /**
         <p>Default boolean resource corresponding to
         <code>@bool/is10InchTablet</code>.
         */
        public static final int is10InchTablet = 2131034116;
        /**
         <p>Default boolean resource corresponding to
         <code>@bool/is7InchTablet</code>.
         */
        public static final int is7InchTablet = 2131034117;
        /**
         <p>Default boolean resource corresponding to
         <code>@bool/isPhone</code>.
         */
        public static final int isPhone = 2131034118;
        /**
         <p>Default boolean resource corresponding to
         <code>@bool/isTablet</code>.
         */
        public static final int isTablet = 2131034119;
    };
}
