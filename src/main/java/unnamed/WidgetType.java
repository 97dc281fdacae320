/*
 * Widget kinds; LibraryTest expects WidgetTypeSwitchMap to give each ordinal plus one.
 */
package unnamed;

public enum WidgetType {
    PROGRESS_BAR,
    COMBO_BOX,
    MENU,
    LIST,
    RADIO_GROUP,
    MENU_ITEM,
    MENU_ITEM_CHECKBOX,
    MENU_ITEM_RADIO,
    NONE
}
