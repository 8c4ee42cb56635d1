/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.renbevia.autopartsz.adapters;

class Placeholder {
}
