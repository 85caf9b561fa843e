package utils;

/**
 * The app-wide events posted on EventBus when the game state changes.
 */
public enum AppEvent {
    USER_UPDATED,
    HINTS_EARNED,
    HINTS_DEDUCTED,
    DAILY_UPDATED,
    ANSWERS_UPDATED,
    PACKS_UPDATED,
    PACK_TYPES_UPDATED,
    EARN_HINTS_UPDATED,
    IN_APP_PURCHASE_ITEMS_UPDATED
}
