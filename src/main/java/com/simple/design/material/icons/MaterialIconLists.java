/*
 * Builds lists of icon name strings, one per category, for callers that choose icons by category.
 * Each public getter first checks its static field. While that field is null, the getter builds a
 * fresh ArrayList from literal names and numbered loops. Most categories are sorted
 * lexicographically before return, but frames, shapes and Christmas icons keep their add order,
 * and food gets a hand-built head and tail. The getters never write their fields; preloadAll is
 * the only writer, calling every getter once and storing each result. Before preloadAll runs, each
 * call returns a newly built list; after it, every call returns one shared, mutable list per
 * category.
 */
package com.simple.design.material.icons;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 根据当前 MaterialIcons 加载默认所以图标
 */
public class MaterialIconLists {

    /**
     * Cache slots for the 22 category lists, one per getter below. All start null. A getter
     * returns its slot when it is non-null and otherwise rebuilds the list without storing it, so
     * the slots stay null until preloadAll assigns them. Once filled, a slot holds the very
     * ArrayList that every later caller receives, so adding to, removing from or sorting a
     * returned list changes that category for the rest of the process.
     */
    private static List<String> frameIcons;
    private static List<String> actionIcons;
    private static List<String> alertIcons;
    private static List<String> avIcons;
    private static List<String> contentIcons;
    private static List<String> deviceIcons;
    private static List<String> editorIcons;
    private static List<String> fileIcons;
    private static List<String> hardwareIcons;
    private static List<String> communicationIcons;
    private static List<String> imageIcons;
    private static List<String> mapIcons;
    private static List<String> navigationIcons;
    private static List<String> notificationIcons;
    private static List<String> placeIcons;
    private static List<String> socialIcons;
    private static List<String> toggleIcons;
    /**
     * Holds the shape names in the exact order they were added, since getShapeIcons applies no
     * sort; index-based lookups into this list depend on that order.
     */
    private static List<String> shapeIcons;
    private static List<String> animalIcons;
    private static List<String> seaIcons;
    /**
     * Holds the food names in a mixed order: sorted padded names, two names inserted at the front
     * and an unsorted tail, exactly as getFoodIcons leaves them.
     */
    private static List<String> foodIcons;
    /**
     * Holds the Christmas names in add order, with no sort applied, so odd-looking numbered
     * entries keep the place they were written in.
     */
    private static List<String> christmasIcons;



    /**
     * Returns the frame category in pure add order, because no sort is applied here. A first build
     * holds 489 range-generated names followed by 155 hand-listed names, 644 entries in all. Any
     * new name must be inserted at the position callers should see it, since nothing reorders the
     * list afterwards.
     */
    public static List<String> getFrameIcons() {
        // This field is non-null only after preloadAll has stored a list. The method itself never
        // assigns it, so the whole build below runs again on every call until then. The same
        // pattern holds for every getter in the class.
        if (frameIcons != null) {
            return frameIcons;
        }

        // A new ArrayList is made on each build, so two calls made before preloadAll return
        // independent lists that can be changed without affecting each other.
        List<String> data = new ArrayList<>();

        // The first range uses the prefix without an underscore: j = 1 gives "ds_menu_fr1" and j =
        // 140 gives "ds_menu_fr140", 140 names at indices 0 to 139.
        for (int j = 1; j <= 140; ++j)
            data.add("ds_menu_fr" + j);

        // From 141 on the prefix gains an underscore, so j = 141 yields "ds_menu_fr_141" at index
        // 140. This loop and the five after it cover 141–264, 264–342 minus 265, 345–361, 363–378,
        // 380–400 and 421–514, leaving out 265, 343, 344, 362, 379 and 401–420. Together they add
        // 349 names, bringing the generated total to 489.
        for (int j = 141; j <= 264; ++j)
            data.add("ds_menu_fr_" + j);
        for (int j = 266; j <= 342; ++j)
            data.add("ds_menu_fr_" + j);
        for (int j = 345; j <= 361; ++j)
            data.add("ds_menu_fr_" + j);
        for (int j = 363; j <= 378; ++j)
            data.add("ds_menu_fr_" + j);
        for (int j = 380; j <= 400; ++j)
            data.add("ds_menu_fr_" + j);
        // This is the last and longest underscore range, 94 names from "ds_menu_fr_421" to
        // "ds_menu_fr_514", ending at index 488. Everything added after this point follows the
        // numbered names in the returned order.
        for (int j = 421; j <= 514; ++j)
            data.add("ds_menu_fr_" + j);


        // Literal names follow the generated ones. Because the frame list is never sorted, the
        // position of each add call is the position callers see: "header_180" sits at index 489,
        // directly after "ds_menu_fr_514".
        data.add("header_180");
        data.add("header");

        data.add("border1");
        data.add("border3");
        data.add("border6");
        data.add("border7");
        data.add("border8");

        // Names are matched character for character, so the underscored "vt_22" and the plain
        // "vt23" form are each kept exactly as written. This run has 27 entries and does not
        // include vt29 or vt46.
        data.add("vt_22");
        data.add("vt23");
        data.add("vt24");
        data.add("vt25");
        data.add("vt26");
        data.add("vt27");
        data.add("vt28");
        data.add("vt30");
        data.add("vt31");
        data.add("vt32");
        data.add("vt33");
        data.add("vt34");
        data.add("vt35");
        data.add("vt36");
        data.add("vt37");
        data.add("vt38");
        data.add("vt39");
        data.add("vt40");
        data.add("vt41");
        data.add("vt42");
        data.add("vt43");
        data.add("vt44");
        data.add("vt45");
        data.add("vt47");
        data.add("vt48");
        data.add("vt49");
        data.add("vt50");

        // Twelve border_frame names, numbered 1 and 4 through 14, placed directly after the 27 vt
        // entries.
        data.add("border_frame1");
        data.add("border_frame4");
        data.add("border_frame5");
        data.add("border_frame6");
        data.add("border_frame7");
        data.add("border_frame8");
        data.add("border_frame9");
        data.add("border_frame10");
        data.add("border_frame11");
        data.add("border_frame12");
        data.add("border_frame13");
        data.add("border_frame14");

        data.add("vt_10");
        data.add("vt_17");

        // Twenty-three names under the "ic_vt_10_" prefix: 1 to 16 plus 20, 22 to 25, 27 and 28.
        data.add("ic_vt_10_1");
        data.add("ic_vt_10_2");
        data.add("ic_vt_10_3");
        data.add("ic_vt_10_4");
        data.add("ic_vt_10_5");
        data.add("ic_vt_10_6");
        data.add("ic_vt_10_7");
        data.add("ic_vt_10_8");
        data.add("ic_vt_10_9");
        data.add("ic_vt_10_10");
        data.add("ic_vt_10_11");
        data.add("ic_vt_10_12");
        data.add("ic_vt_10_13");
        data.add("ic_vt_10_14");
        data.add("ic_vt_10_15");
        data.add("ic_vt_10_16");
        data.add("ic_vt_10_20");
        data.add("ic_vt_10_22");
        data.add("ic_vt_10_23");
        data.add("ic_vt_10_24");
        data.add("ic_vt_10_25");
        data.add("ic_vt_10_27");
        data.add("ic_vt_10_28");

        data.add("vt_15");
        data.add("vt_16");
        data.add("vt_18");
        data.add("vt_19");
        data.add("vt_21");

        // The six numbered frame names are followed by two single frame names and then eight logo
        // names. All stay in this relative order because nothing sorts the list.
        data.add("frame1");
        data.add("frame2");
        data.add("frame3");
        data.add("frame4");
        data.add("frame5");
        data.add("frame6");

        data.add("ic_frame7");
        data.add("ic_base_frame09");

        data.add("logo1");
        data.add("logo2");
        data.add("logo3");
        data.add("logo4");
        data.add("logo5");
        data.add("logo6");
        data.add("logo7");
        data.add("logo8");

        // Adds "ic_vip1" through "ic_vip10" inclusive, then drops one of them by value on the next
        // line.
        for (int j = 1; j <= 10; ++j)
            data.add("ic_vip" + j);
        // List.remove(Object) deletes the first element equal to the argument and shifts the later
        // ones left, so this group ends as ic_vip1 to ic_vip6 followed by ic_vip8 to ic_vip10,
        // nine names. The Object overload is chosen because the argument is a String; an int
        // argument would instead remove by index.
        data.remove("ic_vip7");

        data.add("vt_12");

        // Nineteen "ic_vip_1_" names covering 1 to 10 and 12 to 20. They follow "vt_12", which
        // itself follows the nine ic_vip names.
        data.add("ic_vip_1_1");
        data.add("ic_vip_1_2");
        data.add("ic_vip_1_3");
        data.add("ic_vip_1_4");
        data.add("ic_vip_1_5");
        data.add("ic_vip_1_6");
        data.add("ic_vip_1_7");
        data.add("ic_vip_1_8");
        data.add("ic_vip_1_9");
        data.add("ic_vip_1_10");
        data.add("ic_vip_1_12");
        data.add("ic_vip_1_13");
        data.add("ic_vip_1_14");
        data.add("ic_vip_1_15");
        data.add("ic_vip_1_16");
        data.add("ic_vip_1_17");
        data.add("ic_vip_1_18");
        data.add("ic_vip_1_19");
        data.add("ic_vip_1_20");


        // Each clock appears as three consecutive names: the base name, then its _hour and _min
        // variants. Because the list is unsorted, each triple stays adjacent and in this order.
        data.add("ic_clock_1");
        data.add("ic_clock_1_hour");
        data.add("ic_clock_1_min");

        data.add("ic_clock_2");
        data.add("ic_clock_2_hour");
        data.add("ic_clock_2_min");

        data.add("vt_14");

        // Twenty-seven banner names close the list, so a first build ends with "ic_banner_27" as
        // the 644th element, at index 643.
        data.add("ic_banner_1");
        data.add("ic_banner_2");
        data.add("ic_banner_3");
        data.add("ic_banner_4");
        data.add("ic_banner_5");
        data.add("ic_banner_6");
        data.add("ic_banner_7");
        data.add("ic_banner_8");
        data.add("ic_banner_9");
        data.add("ic_banner_10");
        data.add("ic_banner_11");
        data.add("ic_banner_12");
        data.add("ic_banner_13");
        data.add("ic_banner_14");
        data.add("ic_banner_15");
        data.add("ic_banner_16");
        data.add("ic_banner_17");
        data.add("ic_banner_18");
        data.add("ic_banner_19");
        data.add("ic_banner_20");
        data.add("ic_banner_21");
        data.add("ic_banner_22");
        data.add("ic_banner_23");
        data.add("ic_banner_24");
        data.add("ic_banner_25");
        data.add("ic_banner_26");
        data.add("ic_banner_27");


        // The list is returned without being stored in frameIcons; only preloadAll caches it.
        return data;
    }


    /**
     * Returns the animal category: 41 "vt_" names and 23 "ic_animal_" names (1 to 24 without 22),
     * sorted lexicographically before return. For these distinct strings, the order of the add
     * calls below therefore has no effect on the result.
     */
    public static List<String> getAnimalIcons() {
        if (animalIcons != null) {
            return animalIcons;
        }

        List<String> data = new ArrayList<>();

        // The entries are written in near-sorted order, but the final sort decides placement. For
        // instance, "vt_1_conbo" lands after "vt_18_conmeo_fix", because '_' (95) compares above
        // every digit (48–57) at the fifth character.
        data.add("vt_14_contegiacdung_fix");
        data.add("vt_15_contegiacngang_fix");
        data.add("vt_16_contegiacn_fix");
        data.add("vt_17_contegiace_fix");
        data.add("vt_18_conmeo_fix");
        data.add("vt_1_conbo");
        data.add("vt_21_d");
        data.add("vt_22_e");
        data.add("vt_23_g");
        data.add("vt_24_h");
        data.add("vt_25_i");
        data.add("vt_26_k");
        data.add("vt_27_l");
        data.add("vt_28_j");
        data.add("vt_29_m");
        data.add("vt_2_contrau");
        data.add("vt_30_n");
        data.add("vt_31_o_fix");
        data.add("vt_32_p");
        data.add("vt_33_q");
        data.add("vt_34_r");
        data.add("vt_35_s");
        data.add("vt_36_t");
        data.add("vt_37_u_fix");
        data.add("vt_38_v_fix");
        data.add("vt_39_x");
        data.add("vt_3_convit");
        data.add("vt_40_y_fix");
        data.add("vt_41_z_fix");
        data.add("vt_42_aa");
        data.add("vt_43_bb");
        data.add("vt_44_cc");
        data.add("vt_45_dd_fix");
        data.add("vt_46_ee");
        data.add("vt_47_ff_fix");
        data.add("vt_4_conlon_fix");
        data.add("vt_5_conga_fix");
        data.add("vt_6_conngua");
        data.add("vt_7_congato_fix");
        data.add("vt_8_contho");
        data.add("vt_9_contrau");


        // After the sort these 23 names come before all 41 "vt_" names, because 'i' is below 'v'.
        // They occupy indices 0 to 22 of the 64-entry result.
        data.add("ic_animal_1");
        data.add("ic_animal_2");
        data.add("ic_animal_3");
        data.add("ic_animal_4");
        data.add("ic_animal_5");
        data.add("ic_animal_6");
        data.add("ic_animal_7");
        data.add("ic_animal_8");
        data.add("ic_animal_9");
        data.add("ic_animal_10");
        data.add("ic_animal_11");
        data.add("ic_animal_12");
        data.add("ic_animal_13");
        data.add("ic_animal_14");
        data.add("ic_animal_15");
        data.add("ic_animal_16");
        data.add("ic_animal_17");
        data.add("ic_animal_18");
        data.add("ic_animal_19");
        data.add("ic_animal_20");
        data.add("ic_animal_21");
        data.add("ic_animal_23");
        data.add("ic_animal_24");


        // String natural order compares UTF-16 code units, so numbers sort as text. "ic_animal_10"
        // through "ic_animal_19" come before "ic_animal_2", and "ic_animal_20" follows
        // "ic_animal_2" because the shorter prefix sorts first.
        Collections.sort(data);
        return data;
    }

    /**
     * Returns the shape category, 51 names on a first build, with no sort. The output order is the
     * add order: the circle first, then polygons, stars and the basic and base-frame groups.
     */
    public static List<String> getShapeIcons() {
        if (shapeIcons != null) {
            return shapeIcons;
        }
        List<String> data = new ArrayList<>();

        data.add("ic_circle");

        // Polygon and rounded-shape names fill indices 1 to 9, and the star names that follow fill
        // indices 10 to 17, in the order written, with "shape_star10" after "shape_star9".
        data.add("shape_poly5");
        data.add("shape_poly6");
        data.add("shape_poly7");
        data.add("shape_poly8");
        data.add("shape_poly9");
        data.add("shape_rec_radius");
        data.add("shape_rec_radius2");
        data.add("shape_square");
        data.add("shape_square_radius");

        data.add("shape_star4");
        data.add("shape_star5");
        data.add("shape_star6");
        data.add("shape_star7");
        data.add("shape_star8");
        data.add("shape_star9");
        data.add("shape_star10");
        data.add("shape_triangular");

        data.add("symbol_1");


        // "ic_basic_1" takes index 19 and "ic_basic_2_2" index 20. The second name is added before
        // the loop below produces "ic_basic_2", and with no sort it stays ahead of it.
        data.add("ic_basic_1");

        data.add("ic_basic_2_2");

        // j runs from 2 to 23 inclusive, giving 22 names from "ic_basic_2" to "ic_basic_23" at
        // indices 21 to 42.
        for (int j = 2; j <= 23; ++j) {
            data.add("ic_basic_" + j);
        }

        // Eight names from "ic_base_frame_1" to "ic_base_frame_8" end the list at indices 43 to
        // 50.
        for (int j = 1; j <= 8; ++j) {
            data.add("ic_base_frame_" + j);
        }



        return data;
    }

    /**
     * Returns the 125 Christmas names exactly in add order. With no sort, "ic_christmas_044_p"
     * stays between the 4 and 5 entries, and "ic_christmas_05_p" stays between the 6 and 8
     * entries. A lexicographic sort would move both of them.
     */
    public static List<String> getChristmasIcons() {
        if (christmasIcons != null) {
            return christmasIcons;
        }
        List<String> data = new ArrayList<>();

        data.add("ic_christmas_1_p");
        data.add("ic_christmas_2_p");
        data.add("ic_christmas_3_p");
        data.add("ic_christmas_4_p");
        data.add("ic_christmas_044_p");
        data.add("ic_christmas_5_p");
        data.add("ic_christmas_6_p");
        data.add("ic_christmas_05_p");
        data.add("ic_christmas_8_p");
        data.add("ic_christmas_9_p");
        data.add("ic_christmas_10_p");
        data.add("ic_christmas_13_p");
        data.add("ic_christmas_24_p");
        data.add("ic_christmas_25_p");
        data.add("ic_christmas_26_p");
        data.add("ic_christmas_27_p");
        data.add("ic_christmas_28_p");
        data.add("ic_christmas_29_p");
        data.add("ic_christmas_30_p");
        data.add("ic_christmas_31_p");
        data.add("ic_christmas_32_p");
        data.add("ic_christmas_33_p");
        data.add("ic_christmas_34_p");
        data.add("ic_christmas_35_p");
        data.add("ic_christmas_36_p");
        data.add("ic_christmas_37_p");
        data.add("ic_christmas_38_p");
        data.add("ic_christmas_39_p");
        // The "_pp" names are separate entries placed right after their "_p" partner. Here
        // "ic_christmas_39_pp" follows "ic_christmas_39_p"; the same pairing occurs for 41, 68 and
        // 83.
        data.add("ic_christmas_39_pp");
        data.add("ic_christmas_41_p");
        data.add("ic_christmas_41_pp");
        data.add("ic_christmas_42_p");
        data.add("ic_christmas_45_p");
        data.add("ic_christmas_46_p");
        data.add("ic_christmas_47_p");
        data.add("ic_christmas_49_p");
        data.add("ic_christmas_50_p");
        data.add("ic_christmas_51_p");
        data.add("ic_christmas_52_p");
        data.add("ic_christmas_54_p");
        data.add("ic_christmas_55_p");
        data.add("ic_christmas_58_p");
        data.add("ic_christmas_59_p");
        data.add("ic_christmas_60_p");
        data.add("ic_christmas_61_p");
        data.add("ic_christmas_62_p");
        data.add("ic_christmas_63_p");
        data.add("ic_christmas_64_p");
        data.add("ic_christmas_65_p");
        data.add("ic_christmas_66_p");
        data.add("ic_christmas_67_p");
        data.add("ic_christmas_68_p");
        data.add("ic_christmas_68_pp");
        data.add("ic_christmas_69_p");
        data.add("ic_christmas_70_p");
        data.add("ic_christmas_71_p");
        data.add("ic_christmas_72_p");
        data.add("ic_christmas_74_p");
        data.add("ic_christmas_75_p");
        data.add("ic_christmas_76_p");
        data.add("ic_christmas_77_p");
        data.add("ic_christmas_78_p");
        data.add("ic_christmas_79_p");
        data.add("ic_christmas_80_p");
        data.add("ic_christmas_81_p");
        data.add("ic_christmas_82_p");
        data.add("ic_christmas_83_p");
        data.add("ic_christmas_83_pp");
        data.add("ic_christmas_84_p");
        data.add("ic_christmas_85_p");
        data.add("ic_christmas_86_p");
        data.add("ic_christmas_88_p");
        data.add("ic_christmas_89_p");
        data.add("ic_christmas_90_p");
        data.add("ic_christmas_91_p");
        data.add("ic_christmas_92_p");
        data.add("ic_christmas_93_p");
        data.add("ic_christmas_94_p");
        data.add("ic_christmas_95_p");
        data.add("ic_christmas_97_p");
        data.add("ic_christmas_99_p");
        data.add("ic_christmas_100_p");
        data.add("ic_christmas_101_p");
        data.add("ic_christmas_102_p");
        data.add("ic_christmas_103_p");
        data.add("ic_christmas_104_p");
        data.add("ic_christmas_105_p");
        data.add("ic_christmas_106_p");
        data.add("ic_christmas_107_p");
        data.add("ic_christmas_108_p");
        data.add("ic_christmas_109_p");
        data.add("ic_christmas_110_p");
        data.add("ic_christmas_111_p");
        data.add("ic_christmas_112_p");
        data.add("ic_christmas_113_p");
        data.add("ic_christmas_114_p");
        data.add("ic_christmas_116_p");
        data.add("ic_christmas_117_p");
        data.add("ic_christmas_118_p");
        data.add("ic_christmas_119_p");
        data.add("ic_christmas_120_p");
        data.add("ic_christmas_121_p");
        data.add("ic_christmas_122_p");
        data.add("ic_christmas_123_p");
        data.add("ic_christmas_124_p");
        data.add("ic_christmas_125_p");
        data.add("ic_christmas_126_p");
        data.add("ic_christmas_127_p");
        data.add("ic_christmas_129_p");
        data.add("ic_christmas_130_p");
        data.add("ic_christmas_131_p");
        data.add("ic_christmas_132_p");
        data.add("ic_christmas_133_p");
        data.add("ic_christmas_134_p");
        data.add("ic_christmas_135_p");
        data.add("ic_christmas_137_p");
        data.add("ic_christmas_138_p");
        data.add("ic_christmas_140_p");
        data.add("ic_christmas_142_p");
        data.add("ic_christmas_143_p");
        data.add("ic_christmas_145_p");
        data.add("ic_christmas_146_p");
        data.add("ic_christmas_147_p");
        data.add("ic_christmas_148_p");
        data.add("ic_christmas_151_p");


        // The build order is the returned order, so a new name must be inserted at the position
        // callers should see it.
        return data;
    }

    /**
     * Returns the food category. It starts with zero-padded generated names, removes fourteen of
     * them and sorts the rest. It then pushes two names to the front and appends nineteen more
     * without sorting, giving 299 entries on a first build.
     */
    public static List<String> getFoodIcons() {
        if (foodIcons != null) {
            return foodIcons;
        }

        List<String> data = new ArrayList<>();

        // The three loops pad the number to three digits so that text order equals numeric order.
        // For example, j = 7 gives "food_007", j = 42 gives "food_042" and j = 150 gives
        // "food_150". The upper bounds are exclusive, so the range runs from food_001 to food_292,
        // 292 names.
        for (int j = 1; j < 10; ++j) {
            data.add("food_00" + j);
        }
        for (int j = 10; j < 100; ++j) {
            data.add("food_0" + j);
        }
        for (int j = 100; j < 293; ++j) {
            data.add("food_" + j);
        }


        // Each remove(Object) call deletes the first equal element and returns whether one was
        // found. All twelve names here were generated above, so each call shortens the list by
        // one.
        data.remove("food_094");
        data.remove("food_098");
        data.remove("food_100");
        data.remove("food_114");
        data.remove("food_161");
        data.remove("food_213");
        data.remove("food_215");
        data.remove("food_219");
        data.remove("food_220");
        data.remove("food_227");
        data.remove("food_229");
        data.remove("food_234");


        // Two more generated names are removed, making fourteen in total and leaving 278 "food_"
        // names.
        data.remove("food_008");
        data.remove("food_036");
        data.remove("ic_food_037");
        data.remove("ic_food_038");


        // Sorting happens before the extra names are added, so those names keep their chosen
        // places. Sorting at the end would put every "food_" name ahead of all the "ic_" names,
        // since 'f' sorts below 'i'. The padded names already arrive in ascending order, so this
        // sort leaves them as they are.
        Collections.sort(data);
        // add(int, E) inserts at the given index and shifts the rest right. Inserting "ic_beer" at
        // 0 and then "ic_beer_2" at 0 leaves "ic_beer_2" first and "ic_beer" second, the reverse
        // of the call order, with "food_001" now at index 2.
        data.add(0, "ic_beer");
        data.add(0, "ic_beer_2");
        // From here on, each append goes after the last padded name, in call order. "ic_mo_bia_2"
        // precedes "ic_mo_bia_1" and "ic_drink_2" precedes "ic_drink_1" because nothing re-sorts
        // them.
        data.add("ic_mo_bia_2");
        data.add("ic_mo_bia_1");
        data.add("ic_beer_hand");

        data.add("ic_cocacola_1");
        data.add("ic_cocacola_2");
        data.add("ic_drink_2");
        data.add("ic_drink_1");
        data.add("ic_drink_3");
        data.add("ic_drink_4");

        data.add("ic_drink_5");
        data.add("ic_drink_6");
        data.add("ic_drink_7");
        data.add("ic_drink_8");
        data.add("ic_drink_9");


        // The five "_plus" names end the list, so the last element of a first build is
        // "ic_drink_9_plus" at index 298 (280 sorted-and-inserted entries, then 19 appended).
        data.add("ic_drink_5_plus");
        data.add("ic_drink_6_plus");
        data.add("ic_drink_7_plus");
        data.add("ic_drink_8_plus");
        data.add("ic_drink_9_plus");


        return data;
    }

    /**
     * Returns the av category of 80 names, sorted lexicographically. Several entries move under
     * the sort. For example, "ic_play_arrow_black_24dp" rises above "ic_playlist_add_black_24dp"
     * because '_' (95) sorts before 'l' (108).
     */
    public static List<String> getAvIcons() {
        if (avIcons != null) {
            return avIcons;
        }
        List<String> data = new ArrayList<>();

        data.add("ic_add_to_queue_black_24dp");
        data.add("ic_airplay_black_24dp");
        data.add("ic_album_black_24dp");
        data.add("ic_art_track_black_24dp");
        data.add("ic_av_timer_black_24dp");
        data.add("ic_branding_watermark_black_24dp");
        data.add("ic_call_to_action_black_24dp");
        data.add("ic_closed_caption_black_24dp");
        data.add("ic_equalizer_black_24dp");
        data.add("ic_explicit_black_24dp");
        data.add("ic_fast_forward_black_24dp");
        data.add("ic_fast_rewind_black_24dp");
        data.add("ic_featured_play_list_black_24dp");
        data.add("ic_featured_video_black_24dp");
        data.add("ic_fiber_dvr_black_24dp");
        data.add("ic_fiber_manual_record_black_24dp");
        data.add("ic_fiber_new_black_24dp");
        data.add("ic_fiber_pin_black_24dp");
        data.add("ic_fiber_smart_record_black_24dp");
        // The number inside a name sorts as text. "ic_forward_10", "ic_forward_30" and
        // "ic_forward_5" are already ascending because '1' < '3' < '5'. The replay group follows
        // the same rule, with "ic_replay_black_24dp" after the numbered ones because letters sort
        // above digits.
        data.add("ic_forward_10_black_24dp");
        data.add("ic_forward_30_black_24dp");
        data.add("ic_forward_5_black_24dp");
        data.add("ic_games_black_24dp");
        data.add("ic_hd_black_24dp");
        data.add("ic_hearing_black_24dp");
        data.add("ic_high_quality_black_24dp");
        data.add("ic_library_add_black_24dp");
        data.add("ic_library_books_black_24dp");
        data.add("ic_library_music_black_24dp");
        data.add("ic_loop_black_24dp");
        data.add("ic_mic_black_24dp");
        data.add("ic_mic_none_black_24dp");
        data.add("ic_mic_off_black_24dp");
        data.add("ic_movie_black_24dp");
        data.add("ic_music_video_black_24dp");
        data.add("ic_new_releases_black_24dp");
        data.add("ic_note_black_24dp");
        data.add("ic_not_interested_black_24dp");
        data.add("ic_pause_black_24dp");
        data.add("ic_pause_circle_filled_black_24dp");
        data.add("ic_pause_circle_outline_black_24dp");
        data.add("ic_playlist_add_black_24dp");
        data.add("ic_playlist_add_check_black_24dp");
        data.add("ic_playlist_play_black_24dp");
        data.add("ic_play_arrow_black_24dp");
        data.add("ic_play_circle_filled_black_24dp");
        data.add("ic_play_circle_outline_black_24dp");
        data.add("ic_queue_black_24dp");
        data.add("ic_queue_music_black_24dp");
        data.add("ic_queue_play_next_black_24dp");
        data.add("ic_radio_black_24dp");
        data.add("ic_recent_actors_black_24dp");
        data.add("ic_remove_from_queue_black_24dp");
        data.add("ic_repeat_black_24dp");
        data.add("ic_repeat_one_black_24dp");
        data.add("ic_replay_10_black_24dp");
        data.add("ic_replay_30_black_24dp");
        data.add("ic_replay_5_black_24dp");
        data.add("ic_replay_black_24dp");
        data.add("ic_shuffle_black_24dp");
        data.add("ic_skip_next_black_24dp");
        data.add("ic_skip_previous_black_24dp");
        data.add("ic_slow_motion_video_black_24dp");
        data.add("ic_snooze_black_24dp");
        data.add("ic_sort_by_alpha_black_24dp");
        data.add("ic_stop_black_24dp");
        data.add("ic_subscriptions_black_24dp");
        data.add("ic_subtitles_black_24dp");
        data.add("ic_surround_sound_black_24dp");
        // After sorting, "ic_video_call_black_24dp" precedes "ic_videocam_black_24dp", since '_'
        // is below 'c'. This reverses the add order shown here.
        data.add("ic_videocam_black_24dp");
        data.add("ic_videocam_off_black_24dp");
        data.add("ic_video_call_black_24dp");
        data.add("ic_video_label_black_24dp");
        data.add("ic_video_library_black_24dp");
        data.add("ic_volume_down_black_24dp");
        data.add("ic_volume_mute_black_24dp");
        data.add("ic_volume_off_black_24dp");
        data.add("ic_volume_up_black_24dp");
        data.add("ic_web_asset_black_24dp");
        data.add("ic_web_black_24dp");


        Collections.sort(data);
        return data;
    }

    /**
     * Returns the action category, 215 names, sorted before return. The sort works in place on the
     * freshly built list only; once preloadAll has cached a list, the early return above hands
     * that list back without sorting it again.
     */
    public static List<String> getActionIcons() {
        if (actionIcons != null) {
            return actionIcons;
        }
        List<String> data = new ArrayList<>();

        data.add("ic_3d_rotation_black_24dp");
        data.add("ic_accessibility_black_24dp");
        data.add("ic_accessible_black_24dp");
        data.add("ic_account_balance_black_24dp");
        data.add("ic_account_balance_wallet_black_24dp");
        data.add("ic_account_box_black_24dp");
        data.add("ic_account_circle_black_24dp");
        data.add("ic_add_shopping_cart_black_24dp");
        data.add("ic_alarm_add_black_24dp");
        data.add("ic_alarm_black_24dp");
        data.add("ic_alarm_off_black_24dp");
        data.add("ic_alarm_on_black_24dp");
        data.add("ic_all_out_black_24dp");
        data.add("ic_android_black_24dp");
        data.add("ic_announcement_black_24dp");
        data.add("ic_aspect_ratio_black_24dp");
        data.add("ic_assessment_black_24dp");
        data.add("ic_assignment_black_24dp");
        data.add("ic_assignment_ind_black_24dp");
        data.add("ic_assignment_late_black_24dp");
        // The names are listed as "returned" before "return", but the sort swaps them. At the
        // first differing character, '_' (95) is below 'e' (101), so
        // "ic_assignment_return_black_24dp" ends up first.
        data.add("ic_assignment_returned_black_24dp");
        data.add("ic_assignment_return_black_24dp");
        data.add("ic_assignment_turned_in_black_24dp");
        data.add("ic_autorenew_black_24dp");
        data.add("ic_backup_black_24dp");
        data.add("ic_bookmark_black_24dp");
        data.add("ic_bookmark_border_black_24dp");
        // "ic_book_black_24dp" is added after the two bookmark names but sorts ahead of them,
        // because '_' is below 'm' right after "ic_book".
        data.add("ic_book_black_24dp");
        data.add("ic_bug_report_black_24dp");
        data.add("ic_build_black_24dp");
        data.add("ic_cached_black_24dp");
        data.add("ic_camera_enhance_black_24dp");
        data.add("ic_card_giftcard_black_24dp");
        data.add("ic_card_membership_black_24dp");
        data.add("ic_card_travel_black_24dp");
        data.add("ic_change_history_black_24dp");
        data.add("ic_check_circle_black_24dp");
        data.add("ic_chrome_reader_mode_black_24dp");
        data.add("ic_class_black_24dp");
        data.add("ic_code_black_24dp");
        data.add("ic_compare_arrows_black_24dp");
        data.add("ic_copyright_black_24dp");
        data.add("ic_credit_card_black_24dp");
        data.add("ic_dashboard_black_24dp");
        data.add("ic_date_range_black_24dp");
        data.add("ic_delete_black_24dp");
        data.add("ic_delete_forever_black_24dp");
        data.add("ic_description_black_24dp");
        data.add("ic_dns_black_24dp");
        data.add("ic_done_all_black_24dp");
        data.add("ic_done_black_24dp");
        data.add("ic_donut_large_black_24dp");
        data.add("ic_donut_small_black_24dp");
        data.add("ic_eject_black_24dp");
        data.add("ic_euro_symbol_black_24dp");
        data.add("ic_event_black_24dp");
        data.add("ic_event_seat_black_24dp");
        data.add("ic_exit_to_app_black_24dp");
        data.add("ic_explore_black_24dp");
        data.add("ic_extension_black_24dp");
        data.add("ic_face_black_24dp");
        data.add("ic_favorite_black_24dp");
        data.add("ic_favorite_border_black_24dp");
        data.add("ic_feedback_black_24dp");
        data.add("ic_find_in_page_black_24dp");
        data.add("ic_find_replace_black_24dp");
        data.add("ic_fingerprint_black_24dp");
        data.add("ic_flight_land_black_24dp");
        data.add("ic_flight_takeoff_black_24dp");
        data.add("ic_flip_to_back_black_24dp");
        data.add("ic_flip_to_front_black_24dp");
        data.add("ic_gavel_black_24dp");
        data.add("ic_get_app_black_24dp");
        data.add("ic_gif_black_24dp");
        data.add("ic_grade_black_24dp");
        data.add("ic_group_work_black_24dp");
        data.add("ic_g_translate_black_24dp");
        data.add("ic_help_black_24dp");
        data.add("ic_help_outline_black_24dp");
        data.add("ic_highlight_off_black_24dp");
        data.add("ic_history_black_24dp");
        data.add("ic_home_black_24dp");
        data.add("ic_hourglass_empty_black_24dp");
        data.add("ic_hourglass_full_black_24dp");
        // "ic_https_black_24dp" is added first, but "ic_http_black_24dp" sorts before it: at the
        // character after "http", '_' (95) is below 's' (115).
        data.add("ic_https_black_24dp");
        data.add("ic_http_black_24dp");
        data.add("ic_important_devices_black_24dp");
        data.add("ic_info_black_24dp");
        data.add("ic_info_outline_black_24dp");
        data.add("ic_input_black_24dp");
        data.add("ic_invert_colors_black_24dp");
        data.add("ic_label_black_24dp");
        data.add("ic_label_outline_black_24dp");
        data.add("ic_language_black_24dp");
        data.add("ic_launch_black_24dp");
        data.add("ic_lightbulb_outline_black_24dp");
        data.add("ic_line_style_black_24dp");
        data.add("ic_line_weight_black_24dp");
        data.add("ic_list_black_24dp");
        data.add("ic_lock_black_24dp");
        data.add("ic_lock_open_black_24dp");
        data.add("ic_lock_outline_black_24dp");
        data.add("ic_loyalty_black_24dp");
        data.add("ic_markunread_mailbox_black_24dp");
        data.add("ic_motorcycle_black_24dp");
        data.add("ic_note_add_black_24dp");
        data.add("ic_offline_pin_black_24dp");
        data.add("ic_opacity_black_24dp");
        data.add("ic_open_in_browser_black_24dp");
        data.add("ic_open_in_new_black_24dp");
        data.add("ic_open_with_black_24dp");
        data.add("ic_pageview_black_24dp");
        data.add("ic_pan_tool_black_24dp");
        data.add("ic_payment_black_24dp");
        data.add("ic_perm_camera_mic_black_24dp");
        data.add("ic_perm_contact_calendar_black_24dp");
        data.add("ic_perm_data_setting_black_24dp");
        data.add("ic_perm_device_information_black_24dp");
        data.add("ic_perm_identity_black_24dp");
        data.add("ic_perm_media_black_24dp");
        data.add("ic_perm_phone_msg_black_24dp");
        data.add("ic_perm_scan_wifi_black_24dp");
        data.add("ic_pets_black_24dp");
        data.add("ic_picture_in_picture_alt_black_24dp");
        data.add("ic_picture_in_picture_black_24dp");
        data.add("ic_play_for_work_black_24dp");
        data.add("ic_polymer_black_24dp");
        data.add("ic_power_settings_new_black_24dp");
        data.add("ic_pregnant_woman_black_24dp");
        data.add("ic_print_black_24dp");
        data.add("ic_query_builder_black_24dp");
        data.add("ic_question_answer_black_24dp");
        data.add("ic_receipt_black_24dp");
        data.add("ic_record_voice_over_black_24dp");
        data.add("ic_redeem_black_24dp");
        data.add("ic_remove_shopping_cart_black_24dp");
        data.add("ic_reorder_black_24dp");
        data.add("ic_report_problem_black_24dp");
        data.add("ic_restore_black_24dp");
        data.add("ic_restore_page_black_24dp");
        data.add("ic_room_black_24dp");
        data.add("ic_rounded_corner_black_24dp");
        data.add("ic_rowing_black_24dp");
        data.add("ic_schedule_black_24dp");
        data.add("ic_search_black_24dp");
        data.add("ic_settings_applications_black_24dp");
        data.add("ic_settings_backup_restore_black_24dp");
        data.add("ic_settings_black_24dp");
        data.add("ic_settings_bluetooth_black_24dp");
        data.add("ic_settings_brightness_black_24dp");
        data.add("ic_settings_cell_black_24dp");
        data.add("ic_settings_ethernet_black_24dp");
        data.add("ic_settings_input_antenna_black_24dp");
        data.add("ic_settings_input_component_black_24dp");
        data.add("ic_settings_input_composite_black_24dp");
        data.add("ic_settings_input_hdmi_black_24dp");
        data.add("ic_settings_input_svideo_black_24dp");
        data.add("ic_settings_overscan_black_24dp");
        data.add("ic_settings_phone_black_24dp");
        data.add("ic_settings_power_black_24dp");
        data.add("ic_settings_remote_black_24dp");
        data.add("ic_settings_voice_black_24dp");
        data.add("ic_shopping_basket_black_24dp");
        data.add("ic_shopping_cart_black_24dp");
        data.add("ic_shop_black_24dp");
        data.add("ic_shop_two_black_24dp");
        data.add("ic_speaker_notes_black_24dp");
        data.add("ic_speaker_notes_off_black_24dp");
        data.add("ic_spellcheck_black_24dp");
        data.add("ic_stars_black_24dp");
        data.add("ic_store_black_24dp");
        data.add("ic_subject_black_24dp");
        data.add("ic_supervisor_account_black_24dp");
        data.add("ic_swap_horiz_black_24dp");
        data.add("ic_swap_vertical_circle_black_24dp");
        data.add("ic_swap_vert_black_24dp");
        data.add("ic_system_update_alt_black_24dp");
        data.add("ic_tab_black_24dp");
        data.add("ic_tab_unselected_black_24dp");
        data.add("ic_theaters_black_24dp");
        data.add("ic_thumbs_up_down_black_24dp");
        data.add("ic_thumb_down_black_24dp");
        data.add("ic_thumb_up_black_24dp");
        data.add("ic_timeline_black_24dp");
        data.add("ic_toc_black_24dp");
        data.add("ic_today_black_24dp");
        data.add("ic_toll_black_24dp");
        data.add("ic_touch_app_black_24dp");
        data.add("ic_track_changes_black_24dp");
        data.add("ic_translate_black_24dp");
        data.add("ic_trending_down_black_24dp");
        data.add("ic_trending_flat_black_24dp");
        data.add("ic_trending_up_black_24dp");
        data.add("ic_turned_in_black_24dp");
        data.add("ic_turned_in_not_black_24dp");
        data.add("ic_update_black_24dp");
        data.add("ic_verified_user_black_24dp");
        data.add("ic_view_agenda_black_24dp");
        data.add("ic_view_array_black_24dp");
        data.add("ic_view_carousel_black_24dp");
        data.add("ic_view_column_black_24dp");
        data.add("ic_view_day_black_24dp");
        data.add("ic_view_headline_black_24dp");
        data.add("ic_view_list_black_24dp");
        data.add("ic_view_module_black_24dp");
        data.add("ic_view_quilt_black_24dp");
        data.add("ic_view_stream_black_24dp");
        data.add("ic_view_week_black_24dp");
        data.add("ic_visibility_black_24dp");
        data.add("ic_visibility_off_black_24dp");
        data.add("ic_watch_later_black_24dp");
        data.add("ic_work_black_24dp");
        data.add("ic_youtube_searched_for_black_24dp");
        data.add("ic_zoom_in_black_24dp");
        data.add("ic_zoom_out_black_24dp");

        Collections.sort(data);
        return data;
    }

    /**
     * Returns four alert names. They are added in ascending order, so the sort leaves them
     * unchanged.
     */
    public static List<String> getAlertIcons() {
        if (alertIcons != null) {
            return alertIcons;
        }
        List<String> data = new ArrayList<>();

        data.add("ic_add_alert_black_24dp");
        data.add("ic_error_black_24dp");
        data.add("ic_error_outline_black_24dp");
        data.add("ic_warning_black_24dp");

        Collections.sort(data);
        return data;
    }

    /**
     * Returns the communication category, 50 names, sorted before return.
     */
    public static List<String> getCommunicationIcons() {
        if (communicationIcons != null) {
            return communicationIcons;
        }
        List<String> data = new ArrayList<>();

        data.add("ic_business_black_24dp");
        data.add("ic_call_black_24dp");
        data.add("ic_call_end_black_24dp");
        data.add("ic_call_made_black_24dp");
        data.add("ic_call_merge_black_24dp");
        data.add("ic_call_missed_black_24dp");
        data.add("ic_call_missed_outgoing_black_24dp");
        data.add("ic_call_received_black_24dp");
        data.add("ic_call_split_black_24dp");
        data.add("ic_chat_black_24dp");
        data.add("ic_chat_bubble_black_24dp");
        data.add("ic_chat_bubble_outline_black_24dp");
        data.add("ic_clear_all_black_24dp");
        data.add("ic_comment_black_24dp");
        // "ic_contacts_black_24dp" is added before the two "ic_contact_" names, but the sort
        // places it after them, because '_' is below 's'.
        data.add("ic_contacts_black_24dp");
        data.add("ic_contact_mail_black_24dp");
        data.add("ic_contact_phone_black_24dp");
        data.add("ic_dialer_sip_black_24dp");
        data.add("ic_dialpad_black_24dp");
        data.add("ic_email_black_24dp");
        data.add("ic_forum_black_24dp");
        data.add("ic_import_contacts_black_24dp");
        data.add("ic_import_export_black_24dp");
        data.add("ic_invert_colors_off_black_24dp");
        data.add("ic_live_help_black_24dp");
        data.add("ic_location_off_black_24dp");
        data.add("ic_location_on_black_24dp");
        data.add("ic_mail_outline_black_24dp");
        data.add("ic_message_black_24dp");
        data.add("ic_no_sim_black_24dp");
        data.add("ic_phonelink_erase_black_24dp");
        data.add("ic_phonelink_lock_black_24dp");
        data.add("ic_phonelink_ring_black_24dp");
        data.add("ic_phonelink_setup_black_24dp");
        // The sort moves "ic_phone_black_24dp" ahead of the four "ic_phonelink_" names added above
        // it, since '_' (95) is below 'l' (108).
        data.add("ic_phone_black_24dp");
        data.add("ic_portable_wifi_off_black_24dp");
        data.add("ic_present_to_all_black_24dp");
        data.add("ic_ring_volume_black_24dp");
        data.add("ic_rss_feed_black_24dp");
        data.add("ic_screen_share_black_24dp");
        data.add("ic_speaker_phone_black_24dp");
        data.add("ic_stay_current_landscape_black_24dp");
        data.add("ic_stay_current_portrait_black_24dp");
        data.add("ic_stay_primary_landscape_black_24dp");
        data.add("ic_stay_primary_portrait_black_24dp");
        data.add("ic_stop_screen_share_black_24dp");
        data.add("ic_swap_calls_black_24dp");
        data.add("ic_textsms_black_24dp");
        data.add("ic_voicemail_black_24dp");
        data.add("ic_vpn_key_black_24dp");

        Collections.sort(data);
        return data;
    }

    /**
     * Returns the content category, 41 names. They are added already in ascending order, so the
     * sort leaves their relative order as written.
     */
    public static List<String> getContentIcons() {
        if (contentIcons != null) {
            return contentIcons;
        }
        List<String> data = new ArrayList<>();

        data.add("ic_add_black_24dp");
        data.add("ic_add_box_black_24dp");
        data.add("ic_add_circle_black_24dp");
        data.add("ic_add_circle_outline_black_24dp");
        data.add("ic_archive_black_24dp");
        data.add("ic_backspace_black_24dp");
        data.add("ic_block_black_24dp");
        data.add("ic_clear_black_24dp");
        data.add("ic_content_copy_black_24dp");
        data.add("ic_content_cut_black_24dp");
        data.add("ic_content_paste_black_24dp");
        data.add("ic_create_black_24dp");
        data.add("ic_delete_sweep_black_24dp");
        data.add("ic_drafts_black_24dp");
        data.add("ic_filter_list_black_24dp");
        data.add("ic_flag_black_24dp");
        data.add("ic_font_download_black_24dp");
        data.add("ic_forward_black_24dp");
        data.add("ic_gesture_black_24dp");
        data.add("ic_inbox_black_24dp");
        data.add("ic_link_black_24dp");
        data.add("ic_low_priority_black_24dp");
        data.add("ic_mail_black_24dp");
        data.add("ic_markunread_black_24dp");
        data.add("ic_move_to_inbox_black_24dp");
        data.add("ic_next_week_black_24dp");
        data.add("ic_redo_black_24dp");
        data.add("ic_remove_black_24dp");
        data.add("ic_remove_circle_black_24dp");
        data.add("ic_remove_circle_outline_black_24dp");
        data.add("ic_reply_all_black_24dp");
        data.add("ic_reply_black_24dp");
        data.add("ic_report_black_24dp");
        data.add("ic_save_black_24dp");
        data.add("ic_select_all_black_24dp");
        data.add("ic_send_black_24dp");
        data.add("ic_sort_black_24dp");
        data.add("ic_text_format_black_24dp");
        data.add("ic_unarchive_black_24dp");
        data.add("ic_undo_black_24dp");
        data.add("ic_weekend_black_24dp");

        Collections.sort(data);
        return data;
    }

    /**
     * Returns the device category, 79 names, sorted before return.
     */
    public static List<String> getDeviceIcons() {
        if (deviceIcons != null) {
            return deviceIcons;
        }
        List<String> data = new ArrayList<>();

        // "ic_access_alarms_black_24dp" is added first, but after the sort it follows
        // "ic_access_alarm_black_24dp", because '_' sorts below 's'.
        data.add("ic_access_alarms_black_24dp");
        data.add("ic_access_alarm_black_24dp");
        data.add("ic_access_time_black_24dp");
        data.add("ic_add_alarm_black_24dp");
        data.add("ic_airplanemode_active_black_24dp");
        data.add("ic_airplanemode_inactive_black_24dp");
        // Digits sort below letters, so all the numbered battery names come before
        // "ic_battery_alert" and the "charging" group. Within that group,
        // "ic_battery_charging_full" follows "ic_battery_charging_90".
        data.add("ic_battery_20_black_24dp");
        data.add("ic_battery_30_black_24dp");
        data.add("ic_battery_50_black_24dp");
        data.add("ic_battery_60_black_24dp");
        data.add("ic_battery_80_black_24dp");
        data.add("ic_battery_90_black_24dp");
        data.add("ic_battery_alert_black_24dp");
        data.add("ic_battery_charging_20_black_24dp");
        data.add("ic_battery_charging_30_black_24dp");
        data.add("ic_battery_charging_50_black_24dp");
        data.add("ic_battery_charging_60_black_24dp");
        data.add("ic_battery_charging_80_black_24dp");
        data.add("ic_battery_charging_90_black_24dp");
        data.add("ic_battery_charging_full_black_24dp");
        data.add("ic_battery_full_black_24dp");
        data.add("ic_battery_std_black_24dp");
        data.add("ic_battery_unknown_black_24dp");
        data.add("ic_bluetooth_black_24dp");
        data.add("ic_bluetooth_connected_black_24dp");
        data.add("ic_bluetooth_disabled_black_24dp");
        data.add("ic_bluetooth_searching_black_24dp");
        data.add("ic_brightness_auto_black_24dp");
        data.add("ic_brightness_high_black_24dp");
        data.add("ic_brightness_low_black_24dp");
        data.add("ic_brightness_medium_black_24dp");
        data.add("ic_data_usage_black_24dp");
        data.add("ic_developer_mode_black_24dp");
        data.add("ic_devices_black_24dp");
        data.add("ic_dvr_black_24dp");
        data.add("ic_gps_fixed_black_24dp");
        data.add("ic_gps_not_fixed_black_24dp");
        data.add("ic_gps_off_black_24dp");
        data.add("ic_graphic_eq_black_24dp");
        data.add("ic_location_disabled_black_24dp");
        data.add("ic_location_searching_black_24dp");
        data.add("ic_network_cell_black_24dp");
        data.add("ic_network_wifi_black_24dp");
        data.add("ic_nfc_black_24dp");
        data.add("ic_screen_lock_landscape_black_24dp");
        data.add("ic_screen_lock_portrait_black_24dp");
        data.add("ic_screen_lock_rotation_black_24dp");
        data.add("ic_screen_rotation_black_24dp");
        data.add("ic_sd_storage_black_24dp");
        data.add("ic_settings_system_daydream_black_24dp");
        // The five bar counts sort by their single digit, and all of them precede the
        // "connected_no_internet" names, because '0'–'4' are below 'c'.
        data.add("ic_signal_cellular_0_bar_black_24dp");
        data.add("ic_signal_cellular_1_bar_black_24dp");
        data.add("ic_signal_cellular_2_bar_black_24dp");
        data.add("ic_signal_cellular_3_bar_black_24dp");
        data.add("ic_signal_cellular_4_bar_black_24dp");
        data.add("ic_signal_cellular_connected_no_internet_0_bar_black_24dp");
        data.add("ic_signal_cellular_connected_no_internet_1_bar_black_24dp");
        data.add("ic_signal_cellular_connected_no_internet_2_bar_black_24dp");
        data.add("ic_signal_cellular_connected_no_internet_3_bar_black_24dp");
        data.add("ic_signal_cellular_connected_no_internet_4_bar_black_24dp");
        data.add("ic_signal_cellular_no_sim_black_24dp");
        data.add("ic_signal_cellular_null_black_24dp");
        data.add("ic_signal_cellular_off_black_24dp");
        data.add("ic_signal_wifi_0_bar_black_24dp");
        data.add("ic_signal_wifi_1_bar_black_24dp");
        data.add("ic_signal_wifi_1_bar_lock_black_24dp");
        data.add("ic_signal_wifi_2_bar_black_24dp");
        data.add("ic_signal_wifi_2_bar_lock_black_24dp");
        data.add("ic_signal_wifi_3_bar_black_24dp");
        data.add("ic_signal_wifi_3_bar_lock_black_24dp");
        data.add("ic_signal_wifi_4_bar_black_24dp");
        data.add("ic_signal_wifi_4_bar_lock_black_24dp");
        data.add("ic_signal_wifi_off_black_24dp");
        data.add("ic_storage_black_24dp");
        data.add("ic_usb_black_24dp");
        data.add("ic_wallpaper_black_24dp");
        data.add("ic_widgets_black_24dp");
        data.add("ic_wifi_lock_black_24dp");
        data.add("ic_wifi_tethering_black_24dp");

        Collections.sort(data);
        return data;
    }

    /**
     * Returns the editor category, 68 names, sorted before return.
     */
    public static List<String> getEditorIcons() {
        if (editorIcons != null) {
            return editorIcons;
        }
        List<String> data = new ArrayList<>();

        data.add("ic_attach_file_black_24dp");
        data.add("ic_attach_money_black_24dp");
        data.add("ic_border_all_black_24dp");
        data.add("ic_border_bottom_black_24dp");
        data.add("ic_border_clear_black_24dp");
        data.add("ic_border_color_black_24dp");
        data.add("ic_border_horizontal_black_24dp");
        data.add("ic_border_inner_black_24dp");
        data.add("ic_border_left_black_24dp");
        data.add("ic_border_outer_black_24dp");
        data.add("ic_border_right_black_24dp");
        data.add("ic_border_style_black_24dp");
        data.add("ic_border_top_black_24dp");
        data.add("ic_border_vertical_black_24dp");
        data.add("ic_bubble_chart_black_24dp");
        data.add("ic_drag_handle_black_24dp");
        data.add("ic_format_align_center_black_24dp");
        data.add("ic_format_align_justify_black_24dp");
        data.add("ic_format_align_left_black_24dp");
        data.add("ic_format_align_right_black_24dp");
        data.add("ic_format_bold_black_24dp");
        data.add("ic_format_clear_black_24dp");
        data.add("ic_format_color_fill_black_24dp");
        data.add("ic_format_color_reset_black_24dp");
        data.add("ic_format_color_text_black_24dp");
        data.add("ic_format_indent_decrease_black_24dp");
        data.add("ic_format_indent_increase_black_24dp");
        data.add("ic_format_italic_black_24dp");
        data.add("ic_format_line_spacing_black_24dp");
        data.add("ic_format_list_bulleted_black_24dp");
        data.add("ic_format_list_numbered_black_24dp");
        data.add("ic_format_paint_black_24dp");
        data.add("ic_format_quote_black_24dp");
        data.add("ic_format_shapes_black_24dp");
        data.add("ic_format_size_black_24dp");
        data.add("ic_format_strikethrough_black_24dp");
        data.add("ic_format_textdirection_l_to_r_black_24dp");
        data.add("ic_format_textdirection_r_to_l_black_24dp");
        data.add("ic_format_underlined_black_24dp");
        data.add("ic_functions_black_24dp");
        data.add("ic_highlight_black_24dp");
        data.add("ic_insert_chart_black_24dp");
        data.add("ic_insert_comment_black_24dp");
        data.add("ic_insert_drive_file_black_24dp");
        data.add("ic_insert_emoticon_black_24dp");
        data.add("ic_insert_invitation_black_24dp");
        data.add("ic_insert_link_black_24dp");
        data.add("ic_insert_photo_black_24dp");
        data.add("ic_linear_scale_black_24dp");
        data.add("ic_merge_type_black_24dp");
        data.add("ic_mode_comment_black_24dp");
        data.add("ic_mode_edit_black_24dp");
        data.add("ic_monetization_on_black_24dp");
        data.add("ic_money_off_black_24dp");
        data.add("ic_multiline_chart_black_24dp");
        data.add("ic_pie_chart_black_24dp");
        data.add("ic_pie_chart_outlined_black_24dp");
        data.add("ic_publish_black_24dp");
        data.add("ic_short_text_black_24dp");
        data.add("ic_show_chart_black_24dp");
        data.add("ic_space_bar_black_24dp");
        data.add("ic_strikethrough_s_black_24dp");
        data.add("ic_text_fields_black_24dp");
        data.add("ic_title_black_24dp");
        data.add("ic_vertical_align_bottom_black_24dp");
        data.add("ic_vertical_align_center_black_24dp");
        data.add("ic_vertical_align_top_black_24dp");
        data.add("ic_wrap_text_black_24dp");

        Collections.sort(data);
        return data;
    }

    /**
     * Returns the file category, 14 names, sorted before return.
     */
    public static List<String> getFileIcons() {
        if (fileIcons != null) {
            return fileIcons;
        }
        List<String> data = new ArrayList<>();

        data.add("ic_attachment_black_24dp");
        data.add("ic_cloud_black_24dp");
        data.add("ic_cloud_circle_black_24dp");
        data.add("ic_cloud_done_black_24dp");
        data.add("ic_cloud_download_black_24dp");
        data.add("ic_cloud_off_black_24dp");
        data.add("ic_cloud_queue_black_24dp");
        data.add("ic_cloud_upload_black_24dp");
        data.add("ic_create_new_folder_black_24dp");
        data.add("ic_file_download_black_24dp");
        data.add("ic_file_upload_black_24dp");
        data.add("ic_folder_black_24dp");
        data.add("ic_folder_open_black_24dp");
        data.add("ic_folder_shared_black_24dp");

        Collections.sort(data);
        return data;
    }

    /**
     * Returns the hardware category, 48 names, sorted before return.
     */
    public static List<String> getHardwareIcons() {
        if (hardwareIcons != null) {
            return hardwareIcons;
        }
        List<String> data = new ArrayList<>();

        data.add("ic_cast_black_24dp");
        data.add("ic_cast_connected_black_24dp");
        data.add("ic_computer_black_24dp");
        data.add("ic_desktop_mac_black_24dp");
        data.add("ic_desktop_windows_black_24dp");
        data.add("ic_developer_board_black_24dp");
        // "ic_devices_other_black_24dp" sorts after "ic_device_hub_black_24dp", since '_' is below
        // 's'. For the same reason, the two "ic_phone_" names move ahead of the "ic_phonelink_"
        // names further down.
        data.add("ic_devices_other_black_24dp");
        data.add("ic_device_hub_black_24dp");
        data.add("ic_dock_black_24dp");
        data.add("ic_gamepad_black_24dp");
        data.add("ic_headset_black_24dp");
        data.add("ic_headset_mic_black_24dp");
        data.add("ic_keyboard_arrow_down_black_24dp");
        data.add("ic_keyboard_arrow_left_black_24dp");
        data.add("ic_keyboard_arrow_right_black_24dp");
        data.add("ic_keyboard_arrow_up_black_24dp");
        data.add("ic_keyboard_backspace_black_24dp");
        data.add("ic_keyboard_black_24dp");
        data.add("ic_keyboard_capslock_black_24dp");
        data.add("ic_keyboard_hide_black_24dp");
        data.add("ic_keyboard_return_black_24dp");
        data.add("ic_keyboard_tab_black_24dp");
        data.add("ic_keyboard_voice_black_24dp");
        data.add("ic_laptop_black_24dp");
        data.add("ic_laptop_chromebook_black_24dp");
        data.add("ic_laptop_mac_black_24dp");
        data.add("ic_laptop_windows_black_24dp");
        data.add("ic_memory_black_24dp");
        data.add("ic_mouse_black_24dp");
        data.add("ic_phonelink_black_24dp");
        data.add("ic_phonelink_off_black_24dp");
        data.add("ic_phone_android_black_24dp");
        data.add("ic_phone_iphone_black_24dp");
        data.add("ic_power_input_black_24dp");
        data.add("ic_router_black_24dp");
        data.add("ic_scanner_black_24dp");
        data.add("ic_security_black_24dp");
        data.add("ic_sim_card_black_24dp");
        data.add("ic_smartphone_black_24dp");
        data.add("ic_speaker_black_24dp");
        data.add("ic_speaker_group_black_24dp");
        data.add("ic_tablet_android_black_24dp");
        data.add("ic_tablet_black_24dp");
        data.add("ic_tablet_mac_black_24dp");
        data.add("ic_toys_black_24dp");
        data.add("ic_tv_black_24dp");
        data.add("ic_videogame_asset_black_24dp");
        data.add("ic_watch_black_24dp");

        Collections.sort(data);
        return data;
    }

    /**
     * Returns the image category, 155 names, sorted before return.
     */
    public static List<String> getImageIcons() {
        if (imageIcons != null) {
            return imageIcons;
        }
        List<String> data = new ArrayList<>();

        data.add("ic_add_a_photo_black_24dp");
        data.add("ic_add_to_photos_black_24dp");
        data.add("ic_adjust_black_24dp");
        data.add("ic_assistant_black_24dp");
        data.add("ic_assistant_photo_black_24dp");
        data.add("ic_audiotrack_black_24dp");
        data.add("ic_blur_circular_black_24dp");
        data.add("ic_blur_linear_black_24dp");
        data.add("ic_blur_off_black_24dp");
        data.add("ic_blur_on_black_24dp");
        data.add("ic_brightness_1_black_24dp");
        data.add("ic_brightness_2_black_24dp");
        data.add("ic_brightness_3_black_24dp");
        data.add("ic_brightness_4_black_24dp");
        data.add("ic_brightness_5_black_24dp");
        data.add("ic_brightness_6_black_24dp");
        data.add("ic_brightness_7_black_24dp");
        data.add("ic_broken_image_black_24dp");
        data.add("ic_brush_black_24dp");
        data.add("ic_burst_mode_black_24dp");
        data.add("ic_camera_alt_black_24dp");
        data.add("ic_camera_black_24dp");
        data.add("ic_camera_front_black_24dp");
        data.add("ic_camera_rear_black_24dp");
        data.add("ic_camera_roll_black_24dp");
        data.add("ic_center_focus_strong_black_24dp");
        data.add("ic_center_focus_weak_black_24dp");
        data.add("ic_collections_black_24dp");
        data.add("ic_collections_bookmark_black_24dp");
        // "ic_colorize_black_24dp" is added before "ic_color_lens_black_24dp", but the sort swaps
        // them, because '_' (95) is below 'i' (105).
        data.add("ic_colorize_black_24dp");
        data.add("ic_color_lens_black_24dp");
        data.add("ic_compare_black_24dp");
        data.add("ic_control_point_black_24dp");
        data.add("ic_control_point_duplicate_black_24dp");
        // Crop ratios sort as text: "ic_crop_16_9", "ic_crop_3_2", "ic_crop_5_4" and "ic_crop_7_5"
        // all precede "ic_crop_black", because digits sort below letters.
        data.add("ic_crop_16_9_black_24dp");
        data.add("ic_crop_3_2_black_24dp");
        data.add("ic_crop_5_4_black_24dp");
        data.add("ic_crop_7_5_black_24dp");
        data.add("ic_crop_black_24dp");
        data.add("ic_crop_din_black_24dp");
        data.add("ic_crop_free_black_24dp");
        data.add("ic_crop_landscape_black_24dp");
        data.add("ic_crop_original_black_24dp");
        data.add("ic_crop_portrait_black_24dp");
        data.add("ic_crop_rotate_black_24dp");
        data.add("ic_crop_square_black_24dp");
        data.add("ic_dehaze_black_24dp");
        data.add("ic_details_black_24dp");
        data.add("ic_edit_black_24dp");
        data.add("ic_exposure_black_24dp");
        data.add("ic_exposure_neg_1_black_24dp");
        data.add("ic_exposure_neg_2_black_24dp");
        data.add("ic_exposure_plus_1_black_24dp");
        data.add("ic_exposure_plus_2_black_24dp");
        data.add("ic_exposure_zero_black_24dp");
        data.add("ic_filter_1_black_24dp");
        data.add("ic_filter_2_black_24dp");
        data.add("ic_filter_3_black_24dp");
        data.add("ic_filter_4_black_24dp");
        data.add("ic_filter_5_black_24dp");
        data.add("ic_filter_6_black_24dp");
        data.add("ic_filter_7_black_24dp");
        data.add("ic_filter_8_black_24dp");
        data.add("ic_filter_9_black_24dp");
        data.add("ic_filter_9_plus_black_24dp");
        data.add("ic_filter_black_24dp");
        data.add("ic_filter_b_and_w_black_24dp");
        data.add("ic_filter_center_focus_black_24dp");
        data.add("ic_filter_drama_black_24dp");
        data.add("ic_filter_frames_black_24dp");
        data.add("ic_filter_hdr_black_24dp");
        data.add("ic_filter_none_black_24dp");
        data.add("ic_filter_tilt_shift_black_24dp");
        data.add("ic_filter_vintage_black_24dp");
        data.add("ic_flare_black_24dp");
        data.add("ic_flash_auto_black_24dp");
        data.add("ic_flash_off_black_24dp");
        data.add("ic_flash_on_black_24dp");
        data.add("ic_flip_black_24dp");
        data.add("ic_gradient_black_24dp");
        data.add("ic_grain_black_24dp");
        data.add("ic_grid_off_black_24dp");
        data.add("ic_grid_on_black_24dp");
        data.add("ic_hdr_off_black_24dp");
        data.add("ic_hdr_on_black_24dp");
        data.add("ic_hdr_strong_black_24dp");
        data.add("ic_hdr_weak_black_24dp");
        data.add("ic_healing_black_24dp");
        data.add("ic_image_aspect_ratio_black_24dp");
        data.add("ic_image_black_24dp");
        data.add("ic_iso_black_24dp");
        data.add("ic_landscape_black_24dp");
        data.add("ic_leak_add_black_24dp");
        data.add("ic_leak_remove_black_24dp");
        data.add("ic_lens_black_24dp");
        data.add("ic_linked_camera_black_24dp");
        data.add("ic_looks_3_black_24dp");
        data.add("ic_looks_4_black_24dp");
        data.add("ic_looks_5_black_24dp");
        data.add("ic_looks_6_black_24dp");
        data.add("ic_looks_black_24dp");
        data.add("ic_looks_one_black_24dp");
        data.add("ic_looks_two_black_24dp");
        data.add("ic_loupe_black_24dp");
        data.add("ic_monochrome_photos_black_24dp");
        data.add("ic_movie_creation_black_24dp");
        data.add("ic_movie_filter_black_24dp");
        data.add("ic_music_note_black_24dp");
        data.add("ic_nature_black_24dp");
        data.add("ic_nature_people_black_24dp");
        data.add("ic_navigate_before_black_24dp");
        data.add("ic_navigate_next_black_24dp");
        data.add("ic_palette_black_24dp");
        data.add("ic_panorama_black_24dp");
        data.add("ic_panorama_fish_eye_black_24dp");
        data.add("ic_panorama_horizontal_black_24dp");
        data.add("ic_panorama_vertical_black_24dp");
        data.add("ic_panorama_wide_angle_black_24dp");
        data.add("ic_photo_album_black_24dp");
        data.add("ic_photo_black_24dp");
        data.add("ic_photo_camera_black_24dp");
        data.add("ic_photo_filter_black_24dp");
        data.add("ic_photo_library_black_24dp");
        data.add("ic_photo_size_select_actual_black_24dp");
        data.add("ic_photo_size_select_large_black_24dp");
        data.add("ic_photo_size_select_small_black_24dp");
        data.add("ic_picture_as_pdf_black_24dp");
        data.add("ic_portrait_black_24dp");
        data.add("ic_remove_red_eye_black_24dp");
        data.add("ic_rotate_90_degrees_ccw_black_24dp");
        data.add("ic_rotate_left_black_24dp");
        data.add("ic_rotate_right_black_24dp");
        data.add("ic_slideshow_black_24dp");
        data.add("ic_straighten_black_24dp");
        data.add("ic_style_black_24dp");
        data.add("ic_switch_camera_black_24dp");
        data.add("ic_switch_video_black_24dp");
        data.add("ic_tag_faces_black_24dp");
        data.add("ic_texture_black_24dp");
        data.add("ic_timelapse_black_24dp");
        // "ic_timer_10_black_24dp" precedes "ic_timer_3_black_24dp" because '1' is below '3', and
        // both precede "ic_timer_black_24dp".
        data.add("ic_timer_10_black_24dp");
        data.add("ic_timer_3_black_24dp");
        data.add("ic_timer_black_24dp");
        data.add("ic_timer_off_black_24dp");
        data.add("ic_tonality_black_24dp");
        data.add("ic_transform_black_24dp");
        data.add("ic_tune_black_24dp");
        data.add("ic_view_comfy_black_24dp");
        data.add("ic_view_compact_black_24dp");
        data.add("ic_vignette_black_24dp");
        data.add("ic_wb_auto_black_24dp");
        data.add("ic_wb_cloudy_black_24dp");
        data.add("ic_wb_incandescent_black_24dp");
        data.add("ic_wb_iridescent_black_24dp");
        data.add("ic_wb_sunny_black_24dp");

        Collections.sort(data);
        return data;
    }

    /**
     * Returns the map category, 68 names, sorted before return.
     */
    public static List<String> getMapIcons() {
        if (mapIcons != null) {
            return mapIcons;
        }
        List<String> data = new ArrayList<>();


        data.add("ic_add_location_black_24dp");
        data.add("ic_beenhere_black_24dp");
        data.add("ic_directions_bike_black_24dp");
        data.add("ic_directions_black_24dp");
        data.add("ic_directions_boat_black_24dp");
        data.add("ic_directions_bus_black_24dp");
        data.add("ic_directions_car_black_24dp");
        data.add("ic_directions_railway_black_24dp");
        data.add("ic_directions_run_black_24dp");
        data.add("ic_directions_subway_black_24dp");
        data.add("ic_directions_transit_black_24dp");
        data.add("ic_directions_walk_black_24dp");
        data.add("ic_edit_location_black_24dp");
        data.add("ic_ev_station_black_24dp");
        data.add("ic_flight_black_24dp");
        data.add("ic_hotel_black_24dp");
        data.add("ic_layers_black_24dp");
        data.add("ic_layers_clear_black_24dp");
        data.add("ic_local_activity_black_24dp");
        data.add("ic_local_airport_black_24dp");
        data.add("ic_local_atm_black_24dp");
        data.add("ic_local_bar_black_24dp");
        data.add("ic_local_cafe_black_24dp");
        data.add("ic_local_car_wash_black_24dp");
        data.add("ic_local_convenience_store_black_24dp");
        data.add("ic_local_dining_black_24dp");
        data.add("ic_local_drink_black_24dp");
        data.add("ic_local_florist_black_24dp");
        data.add("ic_local_gas_station_black_24dp");
        data.add("ic_local_grocery_store_black_24dp");
        data.add("ic_local_hospital_black_24dp");
        data.add("ic_local_hotel_black_24dp");
        data.add("ic_local_laundry_service_black_24dp");
        data.add("ic_local_library_black_24dp");
        data.add("ic_local_mall_black_24dp");
        data.add("ic_local_movies_black_24dp");
        data.add("ic_local_offer_black_24dp");
        data.add("ic_local_parking_black_24dp");
        data.add("ic_local_pharmacy_black_24dp");
        data.add("ic_local_phone_black_24dp");
        data.add("ic_local_pizza_black_24dp");
        data.add("ic_local_play_black_24dp");
        data.add("ic_local_post_office_black_24dp");
        data.add("ic_local_printshop_black_24dp");
        data.add("ic_local_see_black_24dp");
        data.add("ic_local_shipping_black_24dp");
        data.add("ic_local_taxi_black_24dp");
        data.add("ic_map_black_24dp");
        data.add("ic_my_location_black_24dp");
        data.add("ic_navigation_black_24dp");
        data.add("ic_near_me_black_24dp");
        data.add("ic_person_pin_black_24dp");
        data.add("ic_person_pin_circle_black_24dp");
        data.add("ic_pin_drop_black_24dp");
        data.add("ic_place_black_24dp");
        data.add("ic_rate_review_black_24dp");
        data.add("ic_restaurant_black_24dp");
        data.add("ic_restaurant_menu_black_24dp");
        data.add("ic_satellite_black_24dp");
        data.add("ic_store_mall_directory_black_24dp");
        data.add("ic_streetview_black_24dp");
        data.add("ic_subway_black_24dp");
        data.add("ic_terrain_black_24dp");
        data.add("ic_traffic_black_24dp");
        data.add("ic_train_black_24dp");
        data.add("ic_tram_black_24dp");
        data.add("ic_transfer_within_a_station_black_24dp");
        data.add("ic_zoom_out_map_black_24dp");


        Collections.sort(data);
        return data;
    }

    /**
     * Returns the navigation category, 27 names, sorted before return. The names are added in
     * ascending order, so the result matches the listing.
     */
    public static List<String> getNavigationIcons() {
        if (navigationIcons != null) {
            return navigationIcons;
        }
        List<String> data = new ArrayList<>();

        data.add("ic_apps_black_24dp");

        data.add("ic_arrow_back_black_24dp");

        data.add("ic_arrow_downward_black_24dp");

        data.add("ic_arrow_drop_down_black_24dp");

        data.add("ic_arrow_drop_down_circle_black_24dp");

        data.add("ic_arrow_drop_up_black_24dp");

        data.add("ic_arrow_forward_black_24dp");

        data.add("ic_arrow_upward_black_24dp");

        data.add("ic_cancel_black_24dp");

        data.add("ic_check_black_24dp");

        data.add("ic_chevron_left_black_24dp");

        data.add("ic_chevron_right_black_24dp");

        data.add("ic_close_black_24dp");

        data.add("ic_expand_less_black_24dp");

        data.add("ic_expand_more_black_24dp");

        data.add("ic_first_page_black_24dp");

        data.add("ic_fullscreen_black_24dp");

        data.add("ic_fullscreen_exit_black_24dp");

        data.add("ic_last_page_black_24dp");

        data.add("ic_menu_black_24dp");

        data.add("ic_more_horiz_black_24dp");

        data.add("ic_more_vert_black_24dp");

        data.add("ic_refresh_black_24dp");

        data.add("ic_subdirectory_arrow_left_black_24dp");

        data.add("ic_subdirectory_arrow_right_black_24dp");

        data.add("ic_unfold_less_black_24dp");

        data.add("ic_unfold_more_black_24dp");


        Collections.sort(data);
        return data;
    }

    /**
     * Returns the notification category, 54 names, sorted before return. "ic_rv_hookup_black_24dp"
     * also appears in the place category, so a caller merging the two lists receives it twice.
     */
    public static List<String> getNotificationIcons() {
        if (notificationIcons != null) {
            return notificationIcons;
        }
        List<String> data = new ArrayList<>();

        data.add("ic_adb_black_24dp");

        data.add("ic_airline_seat_flat_angled_black_24dp");
        data.add("ic_airline_seat_flat_black_24dp");
        data.add("ic_airline_seat_individual_suite_black_24dp");
        data.add("ic_airline_seat_legroom_extra_black_24dp");
        data.add("ic_airline_seat_legroom_normal_black_24dp");
        data.add("ic_airline_seat_legroom_reduced_black_24dp");
        data.add("ic_airline_seat_recline_extra_black_24dp");
        data.add("ic_airline_seat_recline_normal_black_24dp");
        data.add("ic_bluetooth_audio_black_24dp");
        data.add("ic_confirmation_number_black_24dp");
        data.add("ic_disc_full_black_24dp");
        data.add("ic_do_not_disturb_alt_black_24dp");
        data.add("ic_do_not_disturb_black_24dp");
        data.add("ic_do_not_disturb_off_black_24dp");
        data.add("ic_do_not_disturb_on_black_24dp");
        data.add("ic_drive_eta_black_24dp");
        data.add("ic_enhanced_encryption_black_24dp");
        data.add("ic_event_available_black_24dp");
        data.add("ic_event_busy_black_24dp");
        data.add("ic_event_note_black_24dp");
        data.add("ic_folder_special_black_24dp");
        data.add("ic_live_tv_black_24dp");
        data.add("ic_mms_black_24dp");
        data.add("ic_more_black_24dp");
        data.add("ic_network_check_black_24dp");
        data.add("ic_network_locked_black_24dp");
        data.add("ic_no_encryption_black_24dp");
        data.add("ic_ondemand_video_black_24dp");
        data.add("ic_personal_video_black_24dp");
        data.add("ic_phone_bluetooth_speaker_black_24dp");
        data.add("ic_phone_forwarded_black_24dp");
        data.add("ic_phone_in_talk_black_24dp");
        data.add("ic_phone_locked_black_24dp");
        data.add("ic_phone_missed_black_24dp");
        data.add("ic_phone_paused_black_24dp");
        data.add("ic_power_black_24dp");
        data.add("ic_priority_high_black_24dp");
        data.add("ic_rv_hookup_black_24dp");
        data.add("ic_sd_card_black_24dp");
        data.add("ic_sim_card_alert_black_24dp");
        data.add("ic_sms_black_24dp");
        data.add("ic_sms_failed_black_24dp");
        data.add("ic_sync_black_24dp");
        data.add("ic_sync_disabled_black_24dp");
        data.add("ic_sync_problem_black_24dp");
        data.add("ic_system_update_black_24dp");
        data.add("ic_tap_and_play_black_24dp");
        data.add("ic_time_to_leave_black_24dp");
        data.add("ic_vibration_black_24dp");
        data.add("ic_voice_chat_black_24dp");
        data.add("ic_vpn_lock_black_24dp");
        data.add("ic_wc_black_24dp");
        data.add("ic_wifi_black_24dp");


        Collections.sort(data);
        return data;
    }

    /**
     * Returns the place category, 19 names, sorted before return.
     */
    public static List<String> getPlaceIcons() {
        if (placeIcons != null) {
            return placeIcons;
        }
        List<String> data = new ArrayList<>();

        data.add("ic_ac_unit_black_24dp");
        data.add("ic_airport_shuttle_black_24dp");
        data.add("ic_all_inclusive_black_24dp");
        data.add("ic_beach_access_black_24dp");
        data.add("ic_business_center_black_24dp");
        data.add("ic_casino_black_24dp");
        data.add("ic_child_care_black_24dp");
        data.add("ic_child_friendly_black_24dp");
        data.add("ic_fitness_center_black_24dp");
        data.add("ic_free_breakfast_black_24dp");
        data.add("ic_golf_course_black_24dp");
        data.add("ic_hot_tub_black_24dp");
        data.add("ic_kitchen_black_24dp");
        data.add("ic_pool_black_24dp");
        data.add("ic_room_service_black_24dp");
        data.add("ic_rv_hookup_black_24dp");
        data.add("ic_smoke_free_black_24dp");
        data.add("ic_smoking_rooms_black_24dp");
        data.add("ic_spa_black_24dp");

        Collections.sort(data);
        return data;
    }

    /**
     * Returns the social category, 32 names, sorted before return. "ic_delete_forever_black_24dp"
     * and "ic_favorite_black_24dp" also appear in the action list, and
     * "ic_keyboard_backspace_black_24dp" also appears in the hardware list.
     */
    public static List<String> getSocialIcons() {
        if (socialIcons != null) {
            return socialIcons;
        }
        List<String> data = new ArrayList<>();

        data.add("ic_cake_black_24dp");
        data.add("ic_delete_forever_black_24dp");
        data.add("ic_domain_black_24dp");
        data.add("ic_favorite_black_24dp");
        data.add("ic_group_add_black_24dp");
        data.add("ic_group_black_24dp");
        data.add("ic_keyboard_backspace_black_24dp");
        data.add("ic_location_city_black_24dp");
        data.add("ic_mood_bad_black_24dp");
        data.add("ic_mood_black_24dp");
        data.add("ic_notifications_black_24dp");
        data.add("ic_notifications_none_black_24dp");
        data.add("ic_notifications_off_black_24dp");
        data.add("ic_notifications_paused_black_24dp");
        data.add("ic_pages_black_24dp");
        data.add("ic_party_mode_black_24dp");
        data.add("ic_people_black_24dp");
        data.add("ic_people_outline_black_24dp");
        data.add("ic_person_add_black_24dp");
        data.add("ic_person_black_24dp");
        data.add("ic_person_outline_black_24dp");
        data.add("ic_plus_one_black_24dp");
        data.add("ic_public_black_24dp");
        data.add("ic_school_black_24dp");
        data.add("ic_sentiment_dissatisfied_black_24dp");
        data.add("ic_sentiment_neutral_black_24dp");
        data.add("ic_sentiment_satisfied_black_24dp");
        data.add("ic_sentiment_very_dissatisfied_black_24dp");
        data.add("ic_sentiment_very_satisfied_black_24dp");
        data.add("ic_share_black_24dp");
        // This is the only name here without the "_black_24dp" ending. It sorts by its text like
        // the rest, landing between "ic_share_black_24dp" and "ic_whatshot_black_24dp".
        data.add("ic_star_white_36dp");
        data.add("ic_whatshot_black_24dp");

        Collections.sort(data);
        return data;
    }

    /**
     * Returns the toggle category, eight names, sorted before return.
     */
    public static List<String> getToggleIcons() {
        if (toggleIcons != null) {
            return toggleIcons;
        }
        List<String> data = new ArrayList<>();

        data.add("ic_check_box_black_24dp");
        data.add("ic_check_box_outline_blank_black_24dp");
        data.add("ic_indeterminate_check_box_black_24dp");
        data.add("ic_radio_button_checked_black_24dp");
        data.add("ic_radio_button_unchecked_black_24dp");
        data.add("ic_star_black_24dp");
        data.add("ic_star_border_black_24dp");
        data.add("ic_star_half_black_24dp");

        Collections.sort(data);
        return data;
    }


    /**
     * Returns the sea category, 58 names on a first build, sorted before return, so the grouping
     * of the add calls below does not survive into the result.
     */
    public static List<String> getSeaIcons() {
        if (seaIcons != null) {
            return seaIcons;
        }

        List<String> data = new ArrayList<>();

        data.add("ic_sea_1");
        data.add("ic_sea_2");
        data.add("ic_sea_2_plus");
        data.add("ic_sea_3");
        data.add("ic_sea_3_plus");
        // The three loops add 4 to 11, 13 to 31 and 33 to 35, 30 names in all; 12 and 32 are not
        // added.
        for (int j = 4; j <= 11; ++j) {
            data.add("ic_sea_" + j);
        }
        for (int j = 13; j <= 31; ++j) {
            data.add("ic_sea_" + j);
        }
        for (int j = 33; j <= 35; ++j) {
            data.add("ic_sea_" + j);
        }
        // The "_plus" names are added after the numbered ones, but the sort places each directly
        // after its base name; for example, "ic_sea_16_plus" lands between "ic_sea_16" and
        // "ic_sea_17".
        data.add("ic_sea_4_plus");
        data.add("ic_sea_16_plus");
        data.add("ic_sea_19_plus");
        data.add("ic_sea_24_plus");
        data.add("ic_sea_25_plus");
        data.add("ic_sea_26_plus");

        data.add("ic_sea_36");
        data.add("ic_sea_37");
        data.add("ic_sea_38");
        data.add("ic_sea_39");
        data.add("ic_sea_40");
        data.add("ic_sea_41");

        data.add("ic_sea_42");
        data.add("ic_sea_43");
        data.add("ic_sea_44");
        data.add("ic_sea_45");
        data.add("ic_sea_46");
        data.add("ic_sea_47");

        data.add("ic_sea_48");
        data.add("ic_sea_49");
        data.add("ic_sea_50");
        data.add("ic_sea_51");
        data.add("ic_sea_52");

        // Text order splits the numbers. After "ic_sea_2" come "ic_sea_20" through "ic_sea_29",
        // and only then "ic_sea_2_plus", because '_' (95) sorts above every digit.
        Collections.sort(data);
        return data;
    }

    /**
     * Fills all 22 cache fields by calling each getter while its field is still null, so each
     * getter builds its list and the result is stored. From then on, every getter returns that
     * stored object. A second call finds the fields already set, gets the cached lists back and
     * reassigns the same references, so no list is rebuilt or reset. The order of the calls does
     * not affect the results, because no getter reads another category's field.
     */
    public static void preloadAll() {
        // The frame list is the largest build, 644 names on a fresh run, and is stored in add
        // order.
        frameIcons = MaterialIconLists.getFrameIcons();

        actionIcons = MaterialIconLists.getActionIcons();
        alertIcons = MaterialIconLists.getAlertIcons();
        avIcons = MaterialIconLists.getAvIcons();
        contentIcons = MaterialIconLists.getContentIcons();
        deviceIcons = MaterialIconLists.getDeviceIcons();
        editorIcons = MaterialIconLists.getEditorIcons();
        fileIcons = MaterialIconLists.getFileIcons();
        hardwareIcons = MaterialIconLists.getHardwareIcons();
        communicationIcons = MaterialIconLists.getCommunicationIcons();
        imageIcons = MaterialIconLists.getImageIcons();
        mapIcons = MaterialIconLists.getMapIcons();
        navigationIcons = MaterialIconLists.getNavigationIcons();
        notificationIcons = MaterialIconLists.getNotificationIcons();
        placeIcons = MaterialIconLists.getPlaceIcons();
        socialIcons = MaterialIconLists.getSocialIcons();
        toggleIcons = MaterialIconLists.getToggleIcons();

        // The remaining categories are cached the same way: shape keeps its add order, while
        // animal and sea come back sorted.
        shapeIcons = MaterialIconLists.getShapeIcons();
        animalIcons = MaterialIconLists.getAnimalIcons();
        seaIcons = MaterialIconLists.getSeaIcons();

        // Food is stored in its mixed order: sorted padded names, two front insertions and
        // nineteen appended names, as built.
        foodIcons = MaterialIconLists.getFoodIcons();

        // Christmas is stored last; once it is stored, every getter in the class answers from its
        // field.
        christmasIcons = MaterialIconLists.getChristmasIcons();
    }

}
