/*
 * Builds LIKE clauses on the product table's name and serial columns, doubling single quotes in
 * the value before placing it inside a quoted SQL literal. The equals variants compare against the
 * whole value. The contains variants wrap it in percent wildcards, so milk becomes name LIKE
 * '%milk%'.
 */
package de.peltelin.expirationdate.content.products.provider;

/**
 * Builds selections on the product table.
 */
public class ProductSelections {

    private static ProductSelections instance;

    public ProductSelections() {

    }

    public static ProductSelections getInstance() {
        if (instance == null)
            instance = new ProductSelections();

        return instance;
    }

    // doubles single quotes so the value stays inside the SQL string literal
    private static String escapeQuotes(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public String nameEquals(String name) {
        return ProductColumns.productColumns[1] + " LIKE '" + escapeQuotes(name) + "'";
    }

    public String nameContains(String sequence) {
        return ProductColumns.productColumns[1] + " LIKE '%" + escapeQuotes(sequence) + "%'";
    }

    public String serialEquals(String serial) {
        return ProductColumns.productColumns[2] + " LIKE '" + escapeQuotes(serial) + "'";
    }

    public String serialContains(String sequence) {
        return ProductColumns.productColumns[2] + " LIKE '%" + escapeQuotes(sequence) + "%'";
    }
}
