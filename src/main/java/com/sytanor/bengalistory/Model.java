package com.sytanor.bengalistory;

/**
 * The element type of Home.modelList; nothing reads a member of it.
 */
public class Model {
}
