/*
 * Empty marker payload for bus messages whose meaning lies only in their tag.
 */
package app.channel

class TagEvent
