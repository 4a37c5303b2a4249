/*
 * Models the content server's catalog for Gson, which fills the private fields by reflection from
 * the JSON keys named in @SerializedName, so no setters or constructor are needed. Each category
 * is one List of file names. A key missing from the JSON leaves its field null, and a JSON key
 * with no matching field is skipped, so a new server folder stays out of reach until a field and
 * getter are added for it. The getters hand back the fields themselves.
 */
package com.lorvator.overpostermaker.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The content server's catalog, read with Gson. "Background" and "Fonts" list file names; "Sticker"
 * and "Artwork" map each server folder to the file names in it.
 */
public class ServerData {
    /**
     * Keys match case-sensitively as written here; "background" in lower case would not fill this
     * field.
     */
    @SerializedName("Background")
    private List<String> background;
    /**
     * Null, not empty, when the key is absent, so callers must check before iterating.
     */
    @SerializedName("Fonts")
    private List<String> fonts;
    /**
     * Nested object whose keys are the sticker folder names; if the whole "Sticker" key is absent
     * it is null, and none of its lists can be reached.
     */
    @SerializedName("Sticker")
    private Sticker sticker;
    /**
     * Same shape as Sticker, for the artwork folders.
     */
    @SerializedName("Artwork")
    private Artwork artwork;

    /**
     * Returns the field itself, not a copy, so a caller's edits change this catalog.
     */
    public List<String> getBackground() {
        return background;
    }

    public List<String> getFonts() {
        return fonts;
    }

    public Sticker getSticker() {
        return sticker;
    }

    /**
     * Both nested getters may return null, so a chained call such as getArtwork().get1Shape()
     * needs a check on its first step.
     */
    public Artwork getArtwork() {
        return artwork;
    }

    /**
     * Sticker files per server folder.
     */
    public static class Sticker {
        /**
         * Each key is taken character for character, number prefix and spelling included; the Java
         * field name is free, and only this string must match what the server sends.
         */
        @SerializedName("1_offer")
        private List<String> cat1Offer;
        @SerializedName("2_sale")
        private List<String> cat2Sale;
        @SerializedName("3_stricker")
        private List<String> cat3Stricker;
        @SerializedName("4_banner")
        private List<String> cat4Banner;
        @SerializedName("5_ribbon")
        private List<String> cat5Ribbon;
        @SerializedName("6_arrow")
        private List<String> cat6Arrow;
        @SerializedName("7_decoration")
        private List<String> cat7Decoration;
        @SerializedName("8_word")
        private List<String> cat8Word;
        @SerializedName("9_vintage")
        private List<String> cat9Vintage;
        /**
         * A JSON key may hold a space that no Java name can, which the annotation allows; this one
         * must keep the space and the capital C.
         */
        @SerializedName("10_Celebration day")
        private List<String> cat10CelebrationDay;
        @SerializedName("11_party")
        private List<String> cat11Party;
        @SerializedName("12_love")
        private List<String> cat12Love;
        @SerializedName("13_music")
        private List<String> cat13Music;
        @SerializedName("14_Birthday")
        private List<String> cat14Birthday;
        @SerializedName("15_Valentine")
        private List<String> cat15Valentine;
        @SerializedName("16_festival")
        private List<String> cat16Festival;
        @SerializedName("17_nature")
        private List<String> cat17Nature;
        @SerializedName("18_sport")
        private List<String> cat18Sport;
        @SerializedName("19_car")
        private List<String> cat19Car;
        @SerializedName("20_emoji")
        private List<String> cat20Emoji;
        @SerializedName("21_college")
        private List<String> cat21College;
        @SerializedName("22_coffee")
        private List<String> cat22Coffee;
        @SerializedName("23_Halloween")
        private List<String> cat23Halloween;
        @SerializedName("24_black_stricker")
        private List<String> cat24BlackStricker;
        @SerializedName("25_animal")
        private List<String> cat25Animal;
        @SerializedName("26_Butterfly")
        private List<String> cat26Butterfly;
        @SerializedName("27_cartton")
        private List<String> cat27Cartton;
        @SerializedName("28_Kitty")
        private List<String> cat28Kitty;

        /**
         * Getter names have a digit right after "get", which Java accepts because only the first
         * character of an identifier cannot be a digit.
         */
        public List<String> get1Offer() {
            return cat1Offer;
        }

        public List<String> get2Sale() {
            return cat2Sale;
        }

        public List<String> get3Stricker() {
            return cat3Stricker;
        }

        public List<String> get4Banner() {
            return cat4Banner;
        }

        public List<String> get5Ribbon() {
            return cat5Ribbon;
        }

        public List<String> get6Arrow() {
            return cat6Arrow;
        }

        public List<String> get7Decoration() {
            return cat7Decoration;
        }

        public List<String> get8Word() {
            return cat8Word;
        }

        public List<String> get9Vintage() {
            return cat9Vintage;
        }

        public List<String> get10CelebrationDay() {
            return cat10CelebrationDay;
        }

        public List<String> get11Party() {
            return cat11Party;
        }

        public List<String> get12Love() {
            return cat12Love;
        }

        public List<String> get13Music() {
            return cat13Music;
        }

        public List<String> get14Birthday() {
            return cat14Birthday;
        }

        public List<String> get15Valentine() {
            return cat15Valentine;
        }

        public List<String> get16Festival() {
            return cat16Festival;
        }

        public List<String> get17Nature() {
            return cat17Nature;
        }

        public List<String> get18Sport() {
            return cat18Sport;
        }

        public List<String> get19Car() {
            return cat19Car;
        }

        public List<String> get20Emoji() {
            return cat20Emoji;
        }

        public List<String> get21College() {
            return cat21College;
        }

        public List<String> get22Coffee() {
            return cat22Coffee;
        }

        public List<String> get23Halloween() {
            return cat23Halloween;
        }

        public List<String> get24BlackStricker() {
            return cat24BlackStricker;
        }

        public List<String> get25Animal() {
            return cat25Animal;
        }

        public List<String> get26Butterfly() {
            return cat26Butterfly;
        }

        public List<String> get27Cartton() {
            return cat27Cartton;
        }

        public List<String> get28Kitty() {
            return cat28Kitty;
        }
    }

    /**
     * Artwork (shape) files per server folder.
     */
    public static class Artwork {
        /**
         * Keys follow the same rule as in Sticker: the exact strings, such as "8_Bussiness" and
         * "11_Geomentry", must stay as the server sends them, or the list stays null.
         */
        @SerializedName("1_shape")
        private List<String> cat1Shape;
        @SerializedName("2_line")
        private List<String> cat2Line;
        @SerializedName("3_vintage")
        private List<String> cat3Vintage;
        @SerializedName("4_quotes")
        private List<String> cat4Quotes;
        @SerializedName("5_element")
        private List<String> cat5Element;
        @SerializedName("6_love")
        private List<String> cat6Love;
        @SerializedName("7_birthday")
        private List<String> cat7Birthday;
        @SerializedName("8_Bussiness")
        private List<String> cat8Bussiness;
        @SerializedName("9_doodle")
        private List<String> cat9Doodle;
        @SerializedName("10_stationary")
        private List<String> cat10Stationary;
        @SerializedName("11_Geomentry")
        private List<String> cat11Geomentry;

        /**
         * Returns null when "1_shape" is absent from the JSON; an empty JSON array gives an empty
         * list.
         */
        public List<String> get1Shape() {
            return cat1Shape;
        }

        public List<String> get2Line() {
            return cat2Line;
        }

        public List<String> get3Vintage() {
            return cat3Vintage;
        }

        public List<String> get4Quotes() {
            return cat4Quotes;
        }

        public List<String> get5Element() {
            return cat5Element;
        }

        public List<String> get6Love() {
            return cat6Love;
        }

        public List<String> get7Birthday() {
            return cat7Birthday;
        }

        public List<String> get8Bussiness() {
            return cat8Bussiness;
        }

        public List<String> get9Doodle() {
            return cat9Doodle;
        }

        public List<String> get10Stationary() {
            return cat10Stationary;
        }

        public List<String> get11Geomentry() {
            return cat11Geomentry;
        }
    }
}
