package com.fenvivel.download;

/**
 * The server answered 416: the range asked for starts at or past the end of the file, which
 * usually means the file is already complete.
 */
public class ExceptionCode416 extends Exception {
    public ExceptionCode416() {
        super("HTTP 416 Range Not Satisfiable");
    }
}
