/*
 * Severity levels that CommonLogger turns into Android log priorities.
 */
package com.lanlalor.framework.enums;

public enum LogType {
    ERROR, WARNING, INFO
}
