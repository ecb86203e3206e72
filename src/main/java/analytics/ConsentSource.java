/*
 * Maps each consent origin to a single character.
 */
package analytics;

/** Where a consent setting came from, with the symbol that stands for it in a consent string. */
public enum ConsentSource {
    UNSET('0'),
    TCF('1'),
    API('2'),
    MANIFEST('3'),
    INITIALIZATION('4');

    /**
     * The digits '0' to '4' follow the declaration order.
     */
    public final char symbol;

    ConsentSource(char symbol) {
        this.symbol = symbol;
    }
}
