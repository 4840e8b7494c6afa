// Stand-in for Create's Couple (another mod, not served): a pair of values of one type.
package com.simibubi.create.foundation.utility;

public class Couple<T> {
  private final T first;
  private final T second;

  public Couple(T first, T second) {
    this.first = first;
    this.second = second;
  }

  public T getFirst() {
    return first;
  }

  public T getSecond() {
    return second;
  }
}
