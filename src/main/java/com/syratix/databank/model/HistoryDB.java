/*
 * ActiveAndroid model with no fields of its own, bound to the HistoryDB table.
 */
package com.syratix.databank.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

@Table(name = "HistoryDB")
public class HistoryDB extends Model {
}
