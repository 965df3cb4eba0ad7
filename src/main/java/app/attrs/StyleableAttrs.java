/*
 * Supplies fixed arrays of attribute ids as public static final fields of a class with no methods
 * or instance members, so callers read the fields directly and no call order applies. Each array
 * is built from its literal once, during class initialization, which runs on the first access to
 * any field because array fields are not compile-time constants. Every non-empty array is strictly
 * ascending with no repeated id, so values in the 1684xxxx range always come before those in the
 * 2130xxxxxx range. Arrays never refer to one another; related arrays repeat the same literals, so
 * changing one id means editing every array that lists it.
 */
package app.attrs;

// Styleable attribute id arrays, holding framework and application attribute ids.
public abstract class StyleableAttrs {

    /**
     * Six ids. The first two, 2130969174 and 2130969178, interleave with attrIdsUpperP and
     * attrIdsUpperF0. The last four, 2130969377 through 2130969390, reappear as the final four
     * entries of attrIdsUpperB0. Code that reads an entry by index relies on this order, so
     * inserting an id shifts the index of every later entry.
     */
    public static final int[] attrIdsA = {
            2130969174,
            2130969178,
            2130969377,
            2130969381,
            2130969386,
            2130969390
    };
    /**
     * Zero-length array: a loop over it runs no iterations, and reading any index throws
     * ArrayIndexOutOfBoundsException. Each empty initializer in this class creates its own array
     * object, so two empty fields have equal length but are never the same reference under ==.
     */
    public static final int[] attrIdsB = {};
    /**
     * Single id 16842931, which is also index 0 of attrIdsB0 and of attrIdsUpperE0; with one
     * entry, index 0 is the only valid position.
     */
    public static final int[] attrIdsC = {
            16842931
    };
    /**
     * Single id 16843071; the same value sits at index 9 of attrIdsUpperX, after the nine smaller
     * ids 16842948 through 16843040.
     */
    public static final int[] attrIdsD = {
            16843071
    };
    public static final int[] attrIdsE = {};
    public static final int[] attrIdsF = {
            2130968684,
            2130968691,
            2130968828,
            2130969141,
            2130969648,
            2130969781
    };
    public static final int[] attrIdsG = {
            2130969048,
            2130969180
    };
    /**
     * Three consecutive ids, 2130968613 to 2130968615. attrIdsUpperC0 holds the same set without
     * the middle value, so index 1 there is 2130968615 rather than 2130968614.
     */
    public static final int[] attrIdsH = {
            2130968613,
            2130968614,
            2130968615
    };
    public static final int[] attrIdsI = {};
    /**
     * Holds the same six values, in the same order, as attrIdsUpperN1, but as a separate array; an
     * edit to one is not seen through the other.
     */
    public static final int[] attrIdsJ = {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };
    /**
     * Two ids. 16843161 at index 1 is also index 0 of attrIdsL and the only entry of
     * attrIdsUpperO1. 16842960 also appears in attrIdsN0, attrIdsB1, attrIdsUpperM1 and attrIdsG2.
     */
    public static final int[] attrIdsK = {
            16842960,
            16843161
    };
    /**
     * Four ids: 16843161 first, then the contiguous run 16843849 to 16843851.
     */
    public static final int[] attrIdsL = {
            16843161,
            16843849,
            16843850,
            16843851
    };
    public static final int[] attrIdsM = {};
    public static final int[] attrIdsN = {
            2130969622,
            2130969623,
            2130969627,
            2130969628
    };
    public static final int[] attrIdsO = {
            2130969292,
            2130969293,
            2130969294
    };
    public static final int[] attrIdsP = {};
    /**
     * Mixes one lower-range id with three higher-range ids; ascending order puts 16843033 at index
     * 0, with 2130969611, 2130969764 and 2130969765 after it.
     */
    public static final int[] attrIdsQ = {
            16843033,
            2130969611,
            2130969764,
            2130969765
    };
    /**
     * Same shape as attrIdsQ: 16843074 at index 0, then the contiguous ids 2130969757 to
     * 2130969759 at indexes 1 to 3.
     */
    public static final int[] attrIdsR = {
            16843074,
            2130969757,
            2130969758,
            2130969759
    };
    /**
     * Seven lower-range ids. 16842804 at index 0 also heads attrIdsUpperY0 and attrIdsUpperX1, and
     * 16843117 to 16843120 form a contiguous block at indexes 1 to 4.
     */
    public static final int[] attrIdsS = {
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667
    };
    public static final int[] attrIdsT = {};
    public static final int[] attrIdsU = {};
    /**
     * Single id 2130968634, which also appears in attrIdsY and attrIdsUpperA at different
     * positions: index 14 in attrIdsY, but index 16 in attrIdsUpperA because 2130968619 and
     * 2130968622 come before it there.
     */
    public static final int[] attrIdsV = {
            2130968634
    };
    public static final int[] attrIdsW = {};
    public static final int[] attrIdsX = {};
    /**
     * Thirty ids, every one of which is also in attrIdsUpperA. This array lacks 2130968619,
     * 2130968622, 2130968646 and 2130968648, so from 2130968620 onward the same id has a lower
     * index here than in attrIdsUpperA.
     */
    public static final int[] attrIdsY = {
            2130968617,
            2130968618,
            2130968620,
            2130968623,
            2130968624,
            2130968625,
            2130968626,
            2130968627,
            2130968628,
            2130968629,
            2130968630,
            2130968631,
            2130968632,
            2130968633,
            2130968634,
            2130968635,
            2130968636,
            2130968637,
            2130968638,
            2130968639,
            2130968640,
            2130968645,
            2130968647,
            2130968649,
            2130968650,
            2130968651,
            2130968652,
            2130968653,
            2130968654,
            2130968655
    };
    public static final int[] attrIdsZ = {};
    /**
     * Thirty-four ids: the thirty of attrIdsY plus 2130968619, 2130968622, 2130968646 and
     * 2130968648, merged into ascending position rather than appended. For example, 2130968646
     * sits between 2130968645 and 2130968647.
     */
    public static final int[] attrIdsUpperA = {
            2130968617,
            2130968618,
            2130968619,
            2130968620,
            2130968622,
            2130968623,
            2130968624,
            2130968625,
            2130968626,
            2130968627,
            2130968628,
            2130968629,
            2130968630,
            2130968631,
            2130968632,
            2130968633,
            2130968634,
            2130968635,
            2130968636,
            2130968637,
            2130968638,
            2130968639,
            2130968640,
            2130968645,
            2130968646,
            2130968647,
            2130968648,
            2130968649,
            2130968650,
            2130968651,
            2130968652,
            2130968653,
            2130968654,
            2130968655
    };
    public static final int[] attrIdsUpperB = {};
    public static final int[] attrIdsUpperC = {
            2130969319,
            2130969589
    };
    public static final int[] attrIdsUpperD = {};
    public static final int[] attrIdsUpperE = {};
    /**
     * One lower-range id, 16843072, followed by two higher-range ids; 16843072 also appears in
     * attrIdsUpperX, directly after 16843071.
     */
    public static final int[] attrIdsUpperF = {
            16843072,
            2130968917,
            2130969195
    };
    public static final int[] attrIdsUpperG = {};
    public static final int[] attrIdsUpperH = {
            2130968660
    };
    public static final int[] attrIdsUpperI = {
            2130969510,
            2130969569
    };
    public static final int[] attrIdsUpperJ = {};
    /**
     * One lower-range id at index 0, followed by the contiguous ids 2130968774 to 2130968776.
     */
    public static final int[] attrIdsUpperK = {
            16843016,
            2130968774,
            2130968775,
            2130968776
    };
    public static final int[] attrIdsUpperL = {};
    /**
     * Seven ids. 2130969555 and 2130969588 also appear in attrIdsUpperN0, but at different
     * indexes: 4 and 6 here, 2 and 3 there.
     */
    public static final int[] attrIdsUpperM = {
            2130968779,
            2130968800,
            2130968801,
            2130968802,
            2130969555,
            2130969587,
            2130969588
    };
    /**
     * Contiguous ids 2130968812 to 2130968815. The next values are spread over attrIdsO1
     * (2130968816), attrIdsUpperQ (2130968817 and 2130968820), attrIdsUpperR (2130968818) and
     * attrIdsUpperZ0 (2130968819), with no value repeated among them.
     */
    public static final int[] attrIdsUpperN = {
            2130968812,
            2130968813,
            2130968814,
            2130968815
    };
    public static final int[] attrIdsUpperO = {};
    public static final int[] attrIdsUpperP = {
            2130969175,
            2130969177,
            2130969179
    };
    public static final int[] attrIdsUpperQ = {
            2130968817,
            2130968820
    };
    public static final int[] attrIdsUpperR = {
            2130968818,
            2130969356,
            2130969556
    };
    public static final int[] attrIdsUpperS = {};
    public static final int[] attrIdsUpperT = {
            2130969236,
            2130969237
    };
    /**
     * Five ids, with the three lower-range ones first. 16843173 at index 0 also appears in
     * attrIdsQ0 and attrIdsK1, and 16843551 also appears in attrIdsS1.
     */
    public static final int[] attrIdsUpperU = {
            16843173,
            16843551,
            16844359,
            2130968661,
            2130969223
    };
    /**
     * Lower-range 16843015 at index 0, then 2130968752, 2130968762 and 2130968763; 2130968762 is
     * also index 0 of attrIdsUpperU0.
     */
    public static final int[] attrIdsUpperV = {
            16843015,
            2130968752,
            2130968762,
            2130968763
    };
    public static final int[] attrIdsUpperW = {};
    /**
     * Ninety ids, the largest array here. Fourteen lower-range ids come first, then higher-range
     * ids that form a nearly unbroken run from 2130969238 to 2130969291. The three values missing
     * from that run, 2130969280, 2130969289 and 2130969290, are exactly the last three entries of
     * attrIdsB0.
     */
    public static final int[] attrIdsUpperX = {
            16842948,
            16842965,
            16842966,
            16842967,
            16842968,
            16842969,
            16842972,
            16843039,
            16843040,
            16843071,
            16843072,
            16843699,
            16843700,
            16843840,
            2130968711,
            2130968712,
            2130968713,
            2130968773,
            2130968918,
            2130968921,
            2130969099,
            2130969100,
            2130969101,
            2130969102,
            2130969103,
            2130969104,
            2130969105,
            2130969106,
            2130969107,
            2130969108,
            2130969109,
            2130969110,
            2130969111,
            2130969113,
            2130969114,
            2130969115,
            2130969116,
            2130969117,
            2130969230,
            2130969238,
            2130969239,
            2130969240,
            2130969241,
            2130969242,
            2130969243,
            2130969244,
            2130969245,
            2130969246,
            2130969247,
            2130969248,
            2130969249,
            2130969250,
            2130969251,
            2130969252,
            2130969253,
            2130969254,
            2130969255,
            2130969256,
            2130969257,
            2130969258,
            2130969259,
            2130969260,
            2130969261,
            2130969262,
            2130969263,
            2130969264,
            2130969265,
            2130969266,
            2130969267,
            2130969268,
            2130969269,
            2130969270,
            2130969271,
            2130969272,
            2130969273,
            2130969274,
            2130969275,
            2130969276,
            2130969277,
            2130969278,
            2130969279,
            2130969281,
            2130969282,
            2130969283,
            2130969284,
            2130969285,
            2130969286,
            2130969287,
            2130969288,
            2130969291
    };
    public static final int[] attrIdsUpperY = {
            2130968923,
            2130969487
    };
    public static final int[] attrIdsUpperZ = {};
    public static final int[] attrIdsA0 = {
            2130969222,
            2130969630
    };
    /**
     * Seven ids: 16842931 first, then 2130969233 to 2130969235, then 2130969280, 2130969289 and
     * 2130969290, which fill the gaps in the run of attrIdsUpperX without overlapping it.
     */
    public static final int[] attrIdsB0 = {
            16842931,
            2130969233,
            2130969234,
            2130969235,
            2130969280,
            2130969289,
            2130969290
    };
    public static final int[] attrIdsC0 = {};
    public static final int[] attrIdsD0 = {};
    /**
     * Single id 2130969021, also index 1 of attrIdsF0.
     */
    public static final int[] attrIdsE0 = {
            2130969021
    };
    public static final int[] attrIdsF0 = {
            2130968831,
            2130969021,
            2130969059,
            2130969060,
            2130969147,
            2130969575,
            2130969579
    };
    /**
     * Two consecutive ids; attrIdsI0 holds only the first, 2130968715.
     */
    public static final int[] attrIdsG0 = {
            2130968715,
            2130968716
    };
    public static final int[] attrIdsH0 = {};
    public static final int[] attrIdsI0 = {
            2130968715
    };
    public static final int[] attrIdsJ0 = {
            2130969212,
            2130969300
    };
    /**
     * Seven consecutive ids, 2130969120 to 2130969126, so index i holds 2130969120 + i; for
     * example, index 3 is 2130969123.
     */
    public static final int[] attrIdsK0 = {
            2130969120,
            2130969121,
            2130969122,
            2130969123,
            2130969124,
            2130969125,
            2130969126
    };
    public static final int[] attrIdsL0 = {};
    public static final int[] attrIdsM0 = {
            16843017,
            16843264,
            2130969133
    };
    /**
     * Three lower-range ids. attrIdsO0 is this array without 16842960, so 16842961 moves from
     * index 2 here to index 1 there.
     */
    public static final int[] attrIdsN0 = {
            16842755,
            16842960,
            16842961
    };
    public static final int[] attrIdsO0 = {
            16842755,
            16842961
    };
    public static final int[] attrIdsP0 = {};
    public static final int[] attrIdsQ0 = {
            16843173,
            16844052
    };
    public static final int[] attrIdsR0 = {};
    /**
     * Seven ids. 2130969325 to 2130969327 form a contiguous block at indexes 0 to 2, and
     * 2130969461 and 2130969467 also appear in attrIdsM1.
     */
    public static final int[] attrIdsS0 = {
            2130969325,
            2130969326,
            2130969327,
            2130969461,
            2130969463,
            2130969464,
            2130969467
    };
    /**
     * Eight consecutive empty arrays, attrIdsT0 through attrIdsUpperA0, each a separate
     * zero-length object that behaves like attrIdsB.
     */
    public static final int[] attrIdsT0 = {};
    public static final int[] attrIdsU0 = {};
    public static final int[] attrIdsV0 = {};
    public static final int[] attrIdsW0 = {};
    public static final int[] attrIdsX0 = {};
    public static final int[] attrIdsY0 = {};
    public static final int[] attrIdsZ0 = {};
    public static final int[] attrIdsUpperA0 = {};
    /**
     * Sixty-seven ids. Its higher-range part shares most of the run in attrIdsUpperX from
     * 2130969238 to 2130969288, but leaves out 2130969269. It ends with 2130969377, 2130969381,
     * 2130969386 and 2130969390, the same four ids that close attrIdsA.
     */
    public static final int[] attrIdsUpperB0 = {
            16842948,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843701,
            16843702,
            2130968711,
            2130968712,
            2130968713,
            2130968773,
            2130968921,
            2130969238,
            2130969239,
            2130969240,
            2130969241,
            2130969242,
            2130969243,
            2130969244,
            2130969245,
            2130969246,
            2130969247,
            2130969248,
            2130969249,
            2130969250,
            2130969251,
            2130969252,
            2130969253,
            2130969254,
            2130969255,
            2130969256,
            2130969257,
            2130969258,
            2130969259,
            2130969260,
            2130969261,
            2130969262,
            2130969263,
            2130969264,
            2130969265,
            2130969266,
            2130969267,
            2130969268,
            2130969270,
            2130969271,
            2130969272,
            2130969273,
            2130969274,
            2130969275,
            2130969276,
            2130969277,
            2130969278,
            2130969279,
            2130969281,
            2130969282,
            2130969283,
            2130969284,
            2130969285,
            2130969286,
            2130969287,
            2130969288,
            2130969377,
            2130969381,
            2130969386,
            2130969390
    };
    public static final int[] attrIdsUpperC0 = {
            2130968613,
            2130968615
    };
    public static final int[] attrIdsUpperD0 = {};
    public static final int[] attrIdsUpperE0 = {
            16842931,
            16842996,
            16842997,
            16843137
    };
    /**
     * Two ids, 2130969172 and 2130969176. Together with 2130969174 and 2130969178 in attrIdsA, and
     * 2130969175, 2130969177 and 2130969179 in attrIdsUpperP, they cover 2130969172 and 2130969174
     * to 2130969179, with each value in exactly one of the three arrays.
     */
    public static final int[] attrIdsUpperF0 = {
            2130969172,
            2130969176
    };
    public static final int[] attrIdsUpperG0 = {
            16843436,
            16843437
    };
    public static final int[] attrIdsUpperH0 = {
            2130968809,
            2130969169,
            2130969170
    };
    public static final int[] attrIdsUpperI0 = {};
    /**
     * Contiguous ids 2130968686 to 2130968689.
     */
    public static final int[] attrIdsUpperJ0 = {
            2130968686,
            2130968687,
            2130968688,
            2130968689
    };
    /**
     * Six contiguous ids, 2130969328 to 2130969333, so index i holds 2130969328 + i.
     */
    public static final int[] attrIdsUpperK0 = {
            2130969328,
            2130969329,
            2130969330,
            2130969331,
            2130969332,
            2130969333
    };
    /**
     * Two lower-range ids first, then the contiguous ids 2130969582 to 2130969585 at indexes 2 to
     * 5.
     */
    public static final int[] attrIdsUpperL0 = {
            16843296,
            16843916,
            2130969582,
            2130969583,
            2130969584,
            2130969585
    };
    public static final int[] attrIdsUpperM0 = {};
    public static final int[] attrIdsUpperN0 = {
            16842766,
            2130968778,
            2130969555,
            2130969588
    };
    public static final int[] attrIdsUpperO0 = {};
    public static final int[] attrIdsUpperP0 = {};
    public static final int[] attrIdsUpperQ0 = {};
    public static final int[] attrIdsUpperR0 = {};
    public static final int[] attrIdsUpperS0 = {
            2130969625,
            2130969626
    };
    public static final int[] attrIdsUpperT0 = {
            2130968989,
            2130968991,
            2130968992,
            2130968994,
            2130969228
    };
    public static final int[] attrIdsUpperU0 = {
            2130968762,
            2130969835
    };
    public static final int[] attrIdsUpperV0 = {
            2130969558,
            2130969566
    };
    public static final int[] attrIdsUpperW0 = {
            2130969745,
            2130969746,
            2130969747,
            2130969800,
            2130969801,
            2130969802
    };
    /**
     * Shares its last two entries, 16844159 and 2130969299, with attrIdsUpperY0; the two arrays
     * differ only at index 0, which holds 16843958 here and 16842804 there.
     */
    public static final int[] attrIdsUpperX0 = {
            16843958,
            16844159,
            2130969299
    };
    public static final int[] attrIdsUpperY0 = {
            16842804,
            16844159,
            2130969299
    };
    public static final int[] attrIdsUpperZ0 = {
            2130968819,
            2130969221
    };
    public static final int[] attrIdsA1 = {
            2130969321,
            2130969323,
            2130969438,
            2130969645,
            2130969768
    };
    public static final int[] attrIdsB1 = {
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232
    };
    public static final int[] attrIdsC1 = {};
    public static final int[] attrIdsD1 = {};
    /**
     * Six contiguous ids, 2130969391 to 2130969396.
     */
    public static final int[] attrIdsE1 = {
            2130969391,
            2130969392,
            2130969393,
            2130969394,
            2130969395,
            2130969396
    };
    public static final int[] attrIdsF1 = {
            2130968667,
            2130969000,
            2130969428,
            2130969430,
            2130969476,
            2130969808
    };
    public static final int[] attrIdsG1 = {
            2130969449,
            2130969452
    };
    public static final int[] attrIdsH1 = {
            2130968670,
            2130968961,
            2130969230,
            2130969397,
            2130969429,
            2130969576
    };
    public static final int[] attrIdsI1 = {
            2130968976,
            2130969231
    };
    public static final int[] attrIdsJ1 = {
            2130969687,
            2130969688,
            2130969689
    };
    /**
     * Five ids. 16843173 at index 2 also appears in attrIdsUpperU and attrIdsQ0, and 2130969558 at
     * index 4 is also index 0 of attrIdsUpperV0.
     */
    public static final int[] attrIdsK1 = {
            16843093,
            16843097,
            16843173,
            2130969324,
            2130969558
    };
    public static final int[] attrIdsL1 = {};
    public static final int[] attrIdsM1 = {
            2130969140,
            2130969200,
            2130969385,
            2130969461,
            2130969467
    };
    public static final int[] attrIdsN1 = {};
    public static final int[] attrIdsO1 = {
            2130968816,
            2130969686
    };
    public static final int[] attrIdsP1 = {};
    public static final int[] attrIdsQ1 = {
            16843126,
            16843465,
            2130969458
    };
    public static final int[] attrIdsR1 = {
            2130969621
    };
    /**
     * Five ids. 16842972 at index 0 also appears in attrIdsUpperX, and 2130969269 at index 2 is in
     * attrIdsUpperX but not in attrIdsUpperB0.
     */
    public static final int[] attrIdsS1 = {
            16842972,
            16843551,
            2130969269,
            2130969429,
            2130969840
    };
    public static final int[] attrIdsT1 = {
            2130969356
    };
    public static final int[] attrIdsU1 = {
            2130969388,
            2130969836
    };
    public static final int[] attrIdsV1 = {
            2130969460,
            2130969466
    };
    public static final int[] attrIdsW1 = {};
    /**
     * Thirteen ids: 16843037 at index 0, then the contiguous run 2130969529 to 2130969540 at
     * indexes 1 to 12. So for i from 1, index i holds 2130969528 + i.
     */
    public static final int[] attrIdsX1 = {
            16843037,
            2130969529,
            2130969530,
            2130969531,
            2130969532,
            2130969533,
            2130969534,
            2130969535,
            2130969536,
            2130969537,
            2130969538,
            2130969539,
            2130969540
    };
    public static final int[] attrIdsY1 = {
            2130969185
    };
    public static final int[] attrIdsZ1 = {
            2130968722
    };
    public static final int[] attrIdsUpperA1 = {};
    public static final int[] attrIdsUpperB1 = {};
    /**
     * Ten ids covering 2130968943 to 2130968953 except 2130968948, so indexes 0 to 4 hold
     * 2130968943 + i and indexes 5 to 9 hold 2130968944 + i.
     */
    public static final int[] attrIdsUpperC1 = {
            2130968943,
            2130968944,
            2130968945,
            2130968946,
            2130968947,
            2130968949,
            2130968950,
            2130968951,
            2130968952,
            2130968953
    };
    public static final int[] attrIdsUpperD1 = {};
    public static final int[] attrIdsUpperE1 = {};
    public static final int[] attrIdsUpperF1 = {};
    public static final int[] attrIdsUpperG1 = {
            2130968759,
            2130968881,
            2130969544
    };
    public static final int[] attrIdsUpperH1 = {};
    /**
     * Contiguous ids 2130969592 to 2130969594; attrIdsUpperK1 continues the run from 2130969595 to
     * 2130969605, with no gap or overlap.
     */
    public static final int[] attrIdsUpperI1 = {
            2130969592,
            2130969593,
            2130969594
    };
    public static final int[] attrIdsUpperJ1 = {};
    public static final int[] attrIdsUpperK1 = {
            2130969595,
            2130969596,
            2130969597,
            2130969598,
            2130969599,
            2130969600,
            2130969601,
            2130969602,
            2130969603,
            2130969604,
            2130969605
    };
    public static final int[] attrIdsUpperL1 = {
            16842930,
            16843126,
            16843131,
            16843362,
            2130969490
    };
    public static final int[] attrIdsUpperM1 = {
            16842960,
            2130968922
    };
    /**
     * Same six values as attrIdsJ, in the same order. The two arrays are separate objects, so
     * comparing them needs Arrays.equals rather than ==.
     */
    public static final int[] attrIdsUpperN1 = {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };
    public static final int[] attrIdsUpperO1 = {
            16843161
    };
    public static final int[] attrIdsUpperP1 = {
            2130968980
    };
    public static final int[] attrIdsUpperQ1 = {};
    public static final int[] attrIdsUpperR1 = {
            2130969835
    };
    public static final int[] attrIdsUpperS1 = {
            16842754,
            16842994,
            16843087
    };
    /**
     * Twenty-seven ids covering 2130969657 to 2130969685 except 2130969679 and 2130969682. Indexes
     * 0 to 21 hold 2130969657 + i; after that, each gap shifts later values by one more position.
     */
    public static final int[] attrIdsUpperT1 = {
            2130969657,
            2130969658,
            2130969659,
            2130969660,
            2130969661,
            2130969662,
            2130969663,
            2130969664,
            2130969665,
            2130969666,
            2130969667,
            2130969668,
            2130969669,
            2130969670,
            2130969671,
            2130969672,
            2130969673,
            2130969674,
            2130969675,
            2130969676,
            2130969677,
            2130969678,
            2130969680,
            2130969681,
            2130969683,
            2130969684,
            2130969685
    };
    public static final int[] attrIdsUpperU1 = {};
    public static final int[] attrIdsUpperV1 = {
            2130969734
    };
    public static final int[] attrIdsUpperW1 = {};
    public static final int[] attrIdsUpperX1 = {
            16842804,
            2130969035,
            2130969036
    };
    public static final int[] attrIdsUpperY1 = {};
    public static final int[] attrIdsUpperZ1 = {};
    /**
     * Eleven lower-range ids: the contiguous run 16843552 to 16843560 at indexes 0 to 8, then
     * 16843770 and 16843840; 16843840 also appears in attrIdsUpperX.
     */
    public static final int[] attrIdsA2 = {
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840
    };
    public static final int[] attrIdsB2 = {};
    public static final int[] attrIdsC2 = {
            2130968922,
            2130969517,
            2130969518,
            2130969519,
            2130969520
    };
    public static final int[] attrIdsD2 = {
            16842752,
            16842970,
            2130969462,
            2130969465,
            2130969741
    };
    public static final int[] attrIdsE2 = {
            16842964,
            2130968693,
            2130968694
    };
    public static final int[] attrIdsF2 = {
            16842948
    };
    public static final int[] attrIdsG2 = {
            16842960,
            16842994,
            16842995
    };
    /**
     * attrIdsH2, attrIdsI2 and attrIdsJ2 split the fourteen ids 2130968902 to 2130968915 among
     * themselves with no overlap: six here, six in attrIdsI2 and two in attrIdsJ2. Moving an id
     * from one to another changes the length of both arrays involved.
     */
    public static final int[] attrIdsH2 = {
            2130968902,
            2130968904,
            2130968905,
            2130968911,
            2130968912,
            2130968914
    };
    public static final int[] attrIdsI2 = {
            2130968903,
            2130968907,
            2130968908,
            2130968909,
            2130968910,
            2130968915
    };
    public static final int[] attrIdsJ2 = {
            2130968906,
            2130968913
    };
    /**
     * Three contiguous ids, 2130969817 to 2130969819; attrIdsL2 carries on from 2130969820.
     */
    public static final int[] attrIdsK2 = {
            2130969817,
            2130969818,
            2130969819
    };
    /**
     * Thirteen contiguous ids, 2130969820 to 2130969832, so index i holds 2130969820 + i, and the
     * last index, 12, holds 2130969832.
     */
    public static final int[] attrIdsL2 = {
            2130969820,
            2130969821,
            2130969822,
            2130969823,
            2130969824,
            2130969825,
            2130969826,
            2130969827,
            2130969828,
            2130969829,
            2130969830,
            2130969831,
            2130969832
    };
}
