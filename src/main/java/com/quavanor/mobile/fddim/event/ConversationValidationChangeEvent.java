package com.quavanor.mobile.fddim.event;

public class ConversationValidationChangeEvent {
}
