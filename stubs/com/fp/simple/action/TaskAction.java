package com.fp.simple.action;

/**
 * Stand-in for the platform's workflow task action: puts the task's owner (userId) and action in the map given.
 */
public abstract class TaskAction {

    public abstract void assignOwner(Object pParam) throws Exception;
}
