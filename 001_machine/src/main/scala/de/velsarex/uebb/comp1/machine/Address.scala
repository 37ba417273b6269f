/*
 * Jump targets are either a numeric position or a symbolic name string.
 */
package de.velsarex.uebb.comp1.machine

sealed abstract class Address
case class Pointer(p: Int) extends Address {
	override def toString() = p.toString
}

case class LabeledAddress(s: String) extends Address
