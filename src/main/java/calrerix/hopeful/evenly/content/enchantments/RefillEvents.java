/*
 * Declares a public class in the enchantments package with no fields or methods.
 */
package calrerix.hopeful.evenly.content.enchantments;

public class RefillEvents {
}
