package ru.sybetra.authmodule.Helpers;

/**
 * Kind of mobile content a provider offers (the "mobile_content" field of its organisation).
 */
public enum TypeStories {
    VIDEO_WATCH,
    UNAVAILABLE
}
