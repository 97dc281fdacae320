package unnamed;

/**
 * Maps each WidgetType ordinal to a fixed case number from 1 to 9, so switches keep working if the
 * enum constants are reordered.
 */
public abstract class WidgetTypeSwitchMap {
    /**
     * Ordinals without an entry stay 0, which matches no case.
     */
    public static final int[] ordinalMap = new int[WidgetType.values().length];

    // constants missing at runtime are skipped
    static {
        try {
            WidgetTypeSwitchMap.ordinalMap[WidgetType.PROGRESS_BAR.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            WidgetTypeSwitchMap.ordinalMap[WidgetType.COMBO_BOX.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            WidgetTypeSwitchMap.ordinalMap[WidgetType.MENU.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            WidgetTypeSwitchMap.ordinalMap[WidgetType.LIST.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            WidgetTypeSwitchMap.ordinalMap[WidgetType.RADIO_GROUP.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            WidgetTypeSwitchMap.ordinalMap[WidgetType.MENU_ITEM.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            WidgetTypeSwitchMap.ordinalMap[WidgetType.MENU_ITEM_CHECKBOX.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            WidgetTypeSwitchMap.ordinalMap[WidgetType.MENU_ITEM_RADIO.ordinal()] = 8;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            WidgetTypeSwitchMap.ordinalMap[WidgetType.NONE.ordinal()] = 9;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
    }
}
