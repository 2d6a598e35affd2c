/*
 * Lists every entry of the filter picker with its display label. Each constant passes its label to
 * the constructor, which stores it in the final field. The trailing number comments are plain
 * comments: ordinal() comes from declaration order, so inserting, removing or moving a constant
 * shifts every later ordinal away from the FilterN that shares its number. Adding a filter at the
 * end, after RETRO_GAME, keeps all existing pairs intact.
 */
package app.edit.type;

/**
 * The entries of the editor's filter list. The ordinal is the filter number: ORIGINAL (0) is the
 * photo as it is and ordinal N is FilterN, as FilterClickListener maps them, so keep this order.
 */
public enum FilterType {
    /**
     * Must stay first, so that its ordinal is 0.
     */
    ORIGINAL("Original"), // 0
    MONO("Mono"), // 1
    WARM("Warm"), // 2
    COOL("Cool"), // 3
    SEPIA("Sepia"), // 4
    ROSE("Rose"), // 5
    LIME("Lime"), // 6
    AMBER("Amber"), // 7
    TEAL("Teal"), // 8
    VIOLET("Violet"), // 9
    HUE_30("Hue 30"), // 10
    HUE_60("Hue 60"), // 11
    HUE_90("Hue 90"), // 12
    HUE_150("Hue 150"), // 13
    HUE_180("Hue 180"), // 14
    HUE_210("Hue 210"), // 15
    HUE_300("Hue 300"), // 16
    SWAP_RB("Swap R/B"), // 17
    SWAP_RG("Swap R/G"), // 18
    SWAP_GB("Swap G/B"), // 19
    SHIFT_GBR("Shift GBR"), // 20
    SHIFT_BRG("Shift BRG"), // 21
    MINT("Mint"), // 22
    DUSK("Dusk"), // 23
    OCEAN("Ocean"), // 24
    BLUSH("Blush"), // 25
    FOREST("Forest"), // 26
    ORCHID("Orchid"), // 27
    BRONZE("Bronze"), // 28
    RED_INK("Red ink"), // 29
    BLUE_INK("Blue ink"), // 30
    GREEN_INK("Green ink"), // 31
    LEMON("Lemon"), // 32
    FIRE("Fire"), // 33
    CORAL("Coral"), // 34
    NEON("Neon"), // 35
    SKY("Sky"), // 36
    BUBBLEGUM("Bubblegum"), // 37
    CYANOTYPE("Cyanotype"), // 38
    COFFEE("Coffee"), // 39
    CHERRY("Cherry"), // 40
    GOLD_INK("Gold ink"), // 41
    JADE("Jade"), // 42
    FADE("Fade"), // 43
    VINTAGE("Vintage"), // 44
    RETRO("Retro"), // 45
    CROSS("Cross"), // 46
    CROSS_COOL("Cross cool"), // 47
    MATTE("Matte"), // 48
    POLAROID("Polaroid"), // 49
    RED_SPLASH("Red splash"), // 50
    GREEN_SPLASH("Green splash"), // 51
    BLUE_SPLASH("Blue splash"), // 52
    YELLOW_SPLASH("Yellow splash"), // 53
    LIGHT("Light"), // 54
    DEEP("Deep"), // 55
    AUTUMN("Autumn"), // 56
    WINTER("Winter"), // 57
    SPRING("Spring"), // 58
    SUMMER("Summer"), // 59
    NOSTALGIA("Nostalgia"), // 60
    FILM("Film"), // 61
    BRIGHT("Bright"), // 62
    DIM("Dim"), // 63
    PUNCH("Punch"), // 64
    VIVID("Vivid"), // 65
    NEGATIVE("Negative"), // 66
    NOIR("Noir"), // 67
    SILVER("Silver"), // 68
    RED_FILTER("Red filter"), // 69
    BLUE_FILTER("Blue filter"), // 70
    INK("Ink"), // 71
    CHALK("Chalk"), // 72
    POSTER_2("Poster 2"), // 73
    POSTER_3("Poster 3"), // 74
    POSTER_4("Poster 4"), // 75
    GREY_POSTER("Grey poster"), // 76
    SOLARIZE("Solarize"), // 77
    GREY_SOLARIZE("Grey solarize"), // 78
    GREY_NEGATIVE("Grey negative"), // 79
    XRAY("X-ray"), // 80
    POP("Pop"), // 81
    EMBOSS("Emboss"), // 82
    NIGHT_VISION("Night vision"), // 83
    PIXELS("Pixels"), // 84
    SOFT("Soft"), // 85
    SKETCH("Sketch"), // 86
    TV("TV"), // 87
    LOMO("Lomo"), // 88
    DREAM("Dream"), // 89
    SPOTLIGHT("Spotlight"), // 90
    BLUE_EDGE("Blue edge"), // 91
    PINK_EDGE("Pink edge"), // 92
    GLOW("Glow"), // 93
    HAZE("Haze"), // 94
    GREY_MOSAIC("Grey mosaic"), // 95
    COMIC("Comic"), // 96
    BLUEPRINT("Blueprint"), // 97
    OLD_PAPER("Old paper"), // 98
    THERMAL("Thermal"), // 99
    MIDNIGHT("Midnight"), // 100
    GOLDEN_HOUR("Golden hour"), // 101
    FROST("Frost"), // 102
    GRUNGE("Grunge"), // 103
    TEAL_ORANGE("Teal & orange"), // 104
    PASTEL("Pastel"), // 105
    CANDY("Candy"), // 106
    /**
     * The last constant: its ordinal 107 is values().length − 1, so there are 108 entries.
     */
    RETRO_GAME("Retro game"); // 107

    // The name shown in the list.
    public final String label;

    /**
     * Runs once per constant when the enum is initialised; the label is display text, and nothing
     * here uses it to find a filter.
     */
    FilterType(String label) {
        this.label = label;
    }
}
