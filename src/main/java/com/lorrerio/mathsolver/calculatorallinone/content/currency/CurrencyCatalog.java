/*
 * Builds a fixed, app-wide catalog of currency drawer entries, each pairing a currency code with a
 * name string and an icon drawable. The static initializer adds every entry to a TreeMap ordered
 * case-insensitively by code, where addCurrency rejects repeated codes. Then rekey copies the
 * entries, in that sorted order, into an insertion-ordered map keyed by each item's title. Finally
 * preloadIcons starts icon work on a background thread. The order matters: rekey relies on the
 * TreeMap's sorting, and preloading reads whatever map items holds when it runs. Callers read the
 * result through getAll and get.
 */
package com.lorrerio.mathsolver.calculatorallinone.content.currency;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.drawer.DrawerItem;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import libs.common.debug.Preconditions;
import libs.common.utils.Threads;

/**
 * Holds only static state and is filled once, in its static initializer. Nothing outside the class
 * can add or remove entries, since items, addCurrency and rekey are all private.
 */
public class CurrencyCatalog {

    /**
     * Starts as a case-insensitive TreeMap so codes sort alphabetically while loading and
     * duplicate checks ignore case. rekey then swaps in a LinkedHashMap, which is why the field is
     * not final; after that swap, keys are titles and lookups must match case exactly.
     */
    private static Map<String, DrawerItem> items = new TreeMap<>(new CaseInsensitiveComparator());

    static {
        /**
         * Populate the map with all the currencies, a catalog of currencies.
         */
        addCurrency("AED", R.string.currency_aed, R.drawable.vector_flag_united_arab_emirates);
        // The order of these calls does not decide display order, because the TreeMap sorts by
        // code, so a new line can go anywhere. Its code must still differ from every other code,
        // ignoring case.
        addCurrency("AFN", R.string.currency_afn, R.drawable.vector_flag_afghanistan);
        addCurrency("ALL", R.string.currency_all, R.drawable.vector_flag_albania);
        addCurrency("AMD", R.string.currency_amd, R.drawable.vector_flag_armenia);
        addCurrency("ANG", R.string.currency_ang, R.drawable.vector_flag_sint_maarten);
        addCurrency("AOA", R.string.currency_aoa, R.drawable.vector_flag_angola);
        addCurrency("ARS", R.string.currency_ars, R.drawable.vector_flag_argentina);
        addCurrency("AUD", R.string.currency_aud, R.drawable.vector_flag_australia);
        addCurrency("AWG", R.string.currency_awg, R.drawable.vector_flag_aruba);
        addCurrency("AZN", R.string.currency_azn, R.drawable.vector_flag_azerbaijan);
        addCurrency("BAM", R.string.currency_bam, R.drawable.vector_flag_bosnia_and_herzegovina);
        addCurrency("BBD", R.string.currency_bbd, R.drawable.vector_flag_barbados);
        addCurrency("BDT", R.string.currency_bdt, R.drawable.vector_flag_bangladesh);
        addCurrency("BGN", R.string.currency_bgn, R.drawable.vector_flag_bulgaria);
        addCurrency("BHD", R.string.currency_bhd, R.drawable.vector_flag_bahrain);
        addCurrency("BIF", R.string.currency_bif, R.drawable.vector_flag_burundi);
        addCurrency("BMD", R.string.currency_bmd, R.drawable.vector_flag_bermuda);
        addCurrency("BND", R.string.currency_bnd, R.drawable.vector_flag_brunei);
        addCurrency("BOB", R.string.currency_bob, R.drawable.vector_flag_bolivia);
        addCurrency("BRL", R.string.currency_brl, R.drawable.vector_flag_brazil);
        addCurrency("BSD", R.string.currency_bsd, R.drawable.vector_flag_bahamas);
        // Not every entry uses a country flag: this one and the gold and silver entries use other
        // icons, and preloadIcons handles them through getIcon like any other item.
        addCurrency("BTC", R.string.currency_btc, R.drawable.vector_bitcoin);
        addCurrency("BTN", R.string.currency_btn, R.drawable.vector_flag_bhutan);
        addCurrency("BWP", R.string.currency_bwp, R.drawable.vector_flag_botswana);
        addCurrency("BYN", R.string.currency_byr, R.drawable.vector_flag_belarus);
        addCurrency("BZD", R.string.currency_bzd, R.drawable.vector_flag_belize);
        addCurrency("CAD", R.string.currency_cad, R.drawable.vector_flag_canada);
        addCurrency("CDF", R.string.currency_cdf, R.drawable.vector_flag_democratic_republic_of_congo);
        addCurrency("CHF", R.string.currency_chf, R.drawable.vector_flag_switzerland);
        addCurrency("CLP", R.string.currency_clp, R.drawable.vector_flag_chile);
        addCurrency("CNY", R.string.currency_cny, R.drawable.vector_flag_china);
        addCurrency("COP", R.string.currency_cop, R.drawable.vector_flag_colombia);
        addCurrency("CRC", R.string.currency_crc, R.drawable.vector_flag_costa_rica);
        // CUP is added before CUC, yet getAll lists CUC first, because at the third letter 'C'
        // sorts before 'P'. Both reuse the same flag drawable, so only the code and name string
        // tell them apart.
        addCurrency("CUP", R.string.currency_cup, R.drawable.vector_flag_cuba);
        addCurrency("CUC", R.string.currency_cuc, R.drawable.vector_flag_cuba);
        addCurrency("CVE", R.string.currency_cve, R.drawable.vector_flag_cape_verde);
        addCurrency("CZK", R.string.currency_czk, R.drawable.vector_flag_czech_republic);
        addCurrency("DJF", R.string.currency_djf, R.drawable.vector_flag_djibouti);
        addCurrency("DKK", R.string.currency_dkk, R.drawable.vector_flag_denmark);
        addCurrency("DOP", R.string.currency_dop, R.drawable.vector_flag_dominican_republic);
        addCurrency("DZD", R.string.currency_dzd, R.drawable.vector_flag_algeria);
        addCurrency("EGP", R.string.currency_egp, R.drawable.vector_flag_egypt);
        addCurrency("ERN", R.string.currency_ern, R.drawable.vector_flag_eritrea);
        addCurrency("ETB", R.string.currency_etb, R.drawable.vector_flag_ethiopia);
        addCurrency("EUR", R.string.currency_eur, R.drawable.vector_flag_european_union);
        addCurrency("FJD", R.string.currency_fjd, R.drawable.vector_flag_fiji);
        addCurrency("FKP", R.string.currency_fkp, R.drawable.vector_flag_falkland_islands);
        addCurrency("GBP", R.string.currency_gbp, R.drawable.vector_flag_united_kingdom);
        addCurrency("GEL", R.string.currency_gel, R.drawable.vector_flag_georgia);
        addCurrency("GHS", R.string.currency_ghs, R.drawable.vector_flag_ghana);
        addCurrency("GIP", R.string.currency_gip, R.drawable.vector_flag_gibraltar);
        addCurrency("GMD", R.string.currency_gmd, R.drawable.vector_flag_gambia);
        addCurrency("GNF", R.string.currency_gnf, R.drawable.vector_flag_guinea);
        addCurrency("GTQ", R.string.currency_gtq, R.drawable.vector_flag_guatemala);
        addCurrency("GYD", R.string.currency_gyd, R.drawable.vector_flag_guyana);
        addCurrency("HKD", R.string.currency_hkd, R.drawable.vector_flag_hong_kong);
        addCurrency("HNL", R.string.currency_hnl, R.drawable.vector_flag_honduras);
        addCurrency("HRK", R.string.currency_hrk, R.drawable.vector_flag_croatia);
        addCurrency("HTG", R.string.currency_htg, R.drawable.vector_flag_haiti);
        addCurrency("HUF", R.string.currency_huf, R.drawable.vector_flag_hungary);
        addCurrency("IDR", R.string.currency_idr, R.drawable.vector_flag_indonesia);
        addCurrency("ILS", R.string.currency_ils, R.drawable.vector_flag_israel);
        addCurrency("INR", R.string.currency_inr, R.drawable.vector_flag_india);
        addCurrency("IQD", R.string.currency_iqd, R.drawable.vector_flag_iraq);
        addCurrency("IRR", R.string.currency_irr, R.drawable.vector_flag_iran);
        addCurrency("ISK", R.string.currency_isk, R.drawable.vector_flag_iceland);
        addCurrency("JMD", R.string.currency_jmd, R.drawable.vector_flag_jamaica);
        addCurrency("JOD", R.string.currency_jod, R.drawable.vector_flag_jordan);
        addCurrency("JPY", R.string.currency_jpy, R.drawable.vector_flag_japan);
        addCurrency("KES", R.string.currency_kes, R.drawable.vector_flag_kenya);
        addCurrency("KGS", R.string.currency_kgs, R.drawable.vector_flag_kyrgyzstan);
        addCurrency("KHR", R.string.currency_khr, R.drawable.vector_flag_cambodia);
        addCurrency("KMF", R.string.currency_kmf, R.drawable.vector_flag_comoros);
        addCurrency("KPW", R.string.currency_kpw, R.drawable.vector_flag_north_korea);
        addCurrency("KRW", R.string.currency_krw, R.drawable.vector_flag_south_korea);
        addCurrency("KWD", R.string.currency_kwd, R.drawable.vector_flag_kuwait);
        addCurrency("KYD", R.string.currency_kyd, R.drawable.vector_flag_cayman_islands);
        addCurrency("KZT", R.string.currency_kzt, R.drawable.vector_flag_kazakhstan);
        addCurrency("LAK", R.string.currency_lak, R.drawable.vector_flag_laos);
        addCurrency("LBP", R.string.currency_lbp, R.drawable.vector_flag_lebanon);
        addCurrency("LKR", R.string.currency_lkr, R.drawable.vector_flag_sri_lanka);
        addCurrency("LRD", R.string.currency_lrd, R.drawable.vector_flag_liberia);
        addCurrency("LSL", R.string.currency_lsl, R.drawable.vector_flag_lesotho);
        addCurrency("LYD", R.string.currency_lyd, R.drawable.vector_flag_libya);
        addCurrency("MAD", R.string.currency_mad, R.drawable.vector_flag_morocco);
        addCurrency("MDL", R.string.currency_mdl, R.drawable.vector_flag_moldova);
        addCurrency("MGA", R.string.currency_mga, R.drawable.vector_flag_madagascar);
        addCurrency("MKD", R.string.currency_mkd, R.drawable.vector_flag_republic_of_macedonia);
        addCurrency("MMK", R.string.currency_mmk, R.drawable.vector_flag_myanmar);
        addCurrency("MNT", R.string.currency_mnt, R.drawable.vector_flag_mongolia);
        addCurrency("MOP", R.string.currency_mop, R.drawable.vector_flag_macao);
        addCurrency("MRO", R.string.currency_mro, R.drawable.vector_flag_mauritania);
        addCurrency("MUR", R.string.currency_mur, R.drawable.vector_flag_mauritius);
        addCurrency("MVR", R.string.currency_mvr, R.drawable.vector_flag_maldives);
        addCurrency("MWK", R.string.currency_mwk, R.drawable.vector_flag_malawi);
        addCurrency("MXN", R.string.currency_mxn, R.drawable.vector_flag_mexico);
        addCurrency("MYR", R.string.currency_myr, R.drawable.vector_flag_malasya);
        addCurrency("MZN", R.string.currency_mzn, R.drawable.vector_flag_mozambique);
        addCurrency("NAD", R.string.currency_nad, R.drawable.vector_flag_namibia);
        addCurrency("NGN", R.string.currency_ngn, R.drawable.vector_flag_nigeria);
        addCurrency("NIO", R.string.currency_nio, R.drawable.vector_flag_nicaragua);
        addCurrency("NOK", R.string.currency_nok, R.drawable.vector_flag_norway);
        addCurrency("NPR", R.string.currency_npr, R.drawable.vector_flag_nepal);
        addCurrency("NZD", R.string.currency_nzd, R.drawable.vector_flag_new_zealand);
        addCurrency("OMR", R.string.currency_omr, R.drawable.vector_flag_oman);
        addCurrency("PAB", R.string.currency_pab, R.drawable.vector_flag_panama);
        addCurrency("PEN", R.string.currency_pen, R.drawable.vector_flag_peru);
        addCurrency("PGK", R.string.currency_pgk, R.drawable.vector_flag_papua_new_guinea);
        addCurrency("PHP", R.string.currency_php, R.drawable.vector_flag_philippines);
        addCurrency("PKR", R.string.currency_pkr, R.drawable.vector_flag_pakistan);
        addCurrency("PLN", R.string.currency_pln, R.drawable.vector_flag_poland);
        addCurrency("PYG", R.string.currency_pyg, R.drawable.vector_flag_paraguay);
        addCurrency("QAR", R.string.currency_qar, R.drawable.vector_flag_qatar);
        addCurrency("RON", R.string.currency_ron, R.drawable.vector_flag_romania);
        addCurrency("RSD", R.string.currency_rsd, R.drawable.vector_flag_serbia);
        addCurrency("RUB", R.string.currency_rub, R.drawable.vector_flag_russia);
        addCurrency("RWF", R.string.currency_rwf, R.drawable.vector_flag_rwanda);
        addCurrency("SAR", R.string.currency_sar, R.drawable.vector_flag_saudi_arabia);
        addCurrency("SBD", R.string.currency_sbd, R.drawable.vector_flag_solomon_islands);
        addCurrency("SCR", R.string.currency_scr, R.drawable.vector_flag_seychelles);
        addCurrency("SDG", R.string.currency_sdg, R.drawable.vector_flag_sudan);
        addCurrency("SEK", R.string.currency_sek, R.drawable.vector_flag_sweden);
        addCurrency("SGD", R.string.currency_sgd, R.drawable.vector_flag_singapore);
        addCurrency("SLL", R.string.currency_sll, R.drawable.vector_flag_sierra_leone);
        addCurrency("SOS", R.string.currency_sos, R.drawable.vector_flag_somalia);
        addCurrency("SRD", R.string.currency_srd, R.drawable.vector_flag_suriname);
        addCurrency("STD", R.string.currency_std, R.drawable.vector_flag_sao_tome_and_prince);
        addCurrency("SVC", R.string.currency_svc, R.drawable.vector_flag_el_salvador);
        addCurrency("SYP", R.string.currency_syp, R.drawable.vector_flag_syria);
        addCurrency("SZL", R.string.currency_szl, R.drawable.vector_flag_swaziland);
        addCurrency("THB", R.string.currency_thb, R.drawable.vector_flag_thailand);
        addCurrency("TJS", R.string.currency_tjs, R.drawable.vector_flag_tajikistan);
        addCurrency("TMT", R.string.currency_tmt, R.drawable.vector_flag_turkmenistan);
        addCurrency("TND", R.string.currency_tnd, R.drawable.vector_flag_tunisia);
        addCurrency("TRY", R.string.currency_try, R.drawable.vector_flag_turkey);
        addCurrency("TTD", R.string.currency_ttd, R.drawable.vector_flag_trinidad_and_tobago);
        addCurrency("TWD", R.string.currency_twd, R.drawable.vector_flag_taiwan);
        addCurrency("TZS", R.string.currency_tzs, R.drawable.vector_flag_tanzania);
        addCurrency("UAH", R.string.currency_uah, R.drawable.vector_flag_ukraine);
        addCurrency("UGX", R.string.currency_ugx, R.drawable.vector_flag_uganda);
        addCurrency("USD", R.string.currency_usd, R.drawable.vector_flag_united_states);
        addCurrency("UYU", R.string.currency_uyu, R.drawable.vector_flag_uruguay);
        addCurrency("UZS", R.string.currency_uzs, R.drawable.vector_flag_uzbekistn);
        addCurrency("VEF", R.string.currency_vef, R.drawable.vector_flag_venezuela);
        addCurrency("VND", R.string.currency_vnd, R.drawable.vector_flag_vietnam);
        addCurrency("VUV", R.string.currency_vuv, R.drawable.vector_flag_vanuatu);
        addCurrency("WST", R.string.currency_wst, R.drawable.vector_flag_samoa);
        addCurrency("XAF", R.string.currency_xaf, R.drawable.vector_flag_central_african_republic);
        addCurrency("XAG", R.string.currency_xag, R.drawable.vector_silver_medal);
        addCurrency("XAU", R.string.currency_xau, R.drawable.vector_gold_medal);
        addCurrency("XCD", R.string.currency_xcd, R.drawable.vector_flag_grenada);
        addCurrency("XOF", R.string.currency_xof, R.drawable.vector_flag_ivory_coast);
        addCurrency("XPF", R.string.currency_xpf, R.drawable.vector_flag_french_polynesia);
        addCurrency("YER", R.string.currency_yer, R.drawable.vector_flag_yemen);
        addCurrency("ZAR", R.string.currency_zar, R.drawable.vector_flag_south_africa);
        addCurrency("ZMW", R.string.currency_zmw, R.drawable.vector_flag_zambia);
        addCurrency("ZWL", R.string.currency_zwl, R.drawable.vector_flag_zimbabwe);

        /**
         * Move the items into an insertion-ordered map, keeping the sorted order.
         */
        rekey();

        /**
         * Pre-load the icons in the background.
         */
        preloadIcons();
    }


    /**
     * Returns a fresh LinkedList copy of the values in the map's iteration order, which after
     * rekey is ascending code order. Callers may add to, remove from or sort the list without
     * touching the catalog, but the DrawerItem objects in it are the catalog's own instances.
     */
    public static List<DrawerItem> getAll() {
        return new LinkedList<>(items.values());
    }


    /**
     * Looks the symbol up in the current map, which after static initialization is the
     * LinkedHashMap built by rekey. The key must equal an item's title exactly, including case. A
     * symbol that matches no title returns null rather than throwing.
     */
    public static DrawerItem get(String currencySymbol) {
        return items.get(currencySymbol);
    }


    /**
     * Wraps the code, name resource and drawable resource into a DrawerItem, in that argument
     * order. It is meant for use before rekey; called afterwards, it would check and insert into
     * the LinkedHashMap and lose the case-insensitive duplicate check.
     */
    private static void addCurrency(String code, int nameRes, int drawable) {
        // The entry is stored under its code, so the check catches a repeated code and the
        // TreeMap sorts by code. Under the case-insensitive comparator, "usd" counts as a
        // duplicate of "USD".
        Preconditions.check(!items.containsKey(code), "Cannot add two currencies with the same code");
        items.put(code, new DrawerItem(code, nameRes, drawable));
    }


    /**
     * Must run after the last addCurrency. It walks the TreeMap's values in sorted order and
     * re-inserts them into a LinkedHashMap, which keeps that order for later iteration but drops
     * the comparator. Keys change from the code passed to addCurrency to item.getTitle(). If two
     * items returned the same title, the later one would replace the earlier one's value while
     * keeping the first one's position.
     */
    private static void rekey() {
        // Keeps a local handle to the TreeMap because the next line repoints the field. Iterating
        // the field itself would walk the new, empty map.
        Map<String, DrawerItem> oldItems = items;
        // The replacement uses plain String equality and hashing, so from here on case no longer
        // affects ordering but does affect lookups.
        items = new LinkedHashMap<>();
        for (DrawerItem item : oldItems.values()) {
            items.put(item.getTitle(), item);
        }
    }


    /**
     * Called last in the static initializer, after rekey, so the task iterates the final map.
     */
    private static void preloadIcons() {
        // The task calls getAll, a static method of this class. If the task starts while the
        // static initializer is still running on another thread, the JVM makes it wait until
        // initialization completes, so the loop cannot see a half-filled catalog.
        Threads.BackgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {
                // Iterates a copy from getAll, so the loop works on a snapshot list rather than on
                // the map itself.
                for (DrawerItem item : getAll()) {
                    // The result is discarded. The call is made so that any loading or caching
                    // getIcon does happens here, off the thread that first touched the catalog.
                    item.getIcon();
                }
            }
        });
    }


    /**
     * Used only by the initial TreeMap, so it governs sorting and duplicate detection while
     * loading, not lookups made through get.
     */
    private static class CaseInsensitiveComparator implements Comparator<String> {

        @Override
        public int compare(String lhs, String rhs) {
            // compareToIgnoreCase compares character by character after case folding, so "usd" and
            // "USD" compare equal and "aed" sorts before "BAM". A null code would throw
            // NullPointerException here.
            return lhs.compareToIgnoreCase(rhs);
        }
    }
}
