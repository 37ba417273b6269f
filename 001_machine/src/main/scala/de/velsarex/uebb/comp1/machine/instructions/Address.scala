/*
 * Addresses are either a numeric Pointer, which prints as its bare number, or a named
 * LabeledAddress.
 */
package de.velsarex.uebb.comp1.machine.instructions

sealed abstract class Address

case class Pointer(p: Int) extends Address {
  override def toString = p.toString
}

case class LabeledAddress(s: String) extends Address
