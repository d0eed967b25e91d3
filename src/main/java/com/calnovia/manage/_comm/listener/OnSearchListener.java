package com.calnovia.manage._comm.listener;

/** Search field events (see SearchListener). */
public interface OnSearchListener extends SearchListener {
}
