/*
 * Stand-in for ActiveAndroid's Model: a row of the table that the subclass's @Table names.
 */
package com.activeandroid;

/**
 * Empty here, unlike ActiveAndroid's Model, which provides save, delete and getId.
 */
public abstract class Model {
}
