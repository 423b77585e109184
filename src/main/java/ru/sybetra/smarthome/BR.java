/*
 * Integer ids for data-binding properties: 0 stands for all, 1 for visibility.
 */
package ru.sybetra.smarthome;

public class BR {
  public static final int _all = 0;

  public static final int visibility = 1;
}
