package com.calnovia.manage._comm.listener;

/** View click listener whose body is written as onViewClick. */
public interface BaseClickListener extends OnViewClickListener {
}
