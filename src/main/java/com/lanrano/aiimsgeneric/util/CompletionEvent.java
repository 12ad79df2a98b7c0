package com.lanrano.aiimsgeneric.util;

/** The event handed to the Rx ResponseHandler's markComplete; it carries nothing the handler reads. */
public final class CompletionEvent {
}
