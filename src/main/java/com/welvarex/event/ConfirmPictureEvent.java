package com.welvarex.event;

/**
 * EventBus event: the user accepted the photo on ConfirmPictureActivity.
 */
public class ConfirmPictureEvent {
}
