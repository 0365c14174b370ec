package app.provider

/**
 * Interface whose three singleton objects serve as distinct tags holding no state.
 */
interface Holders {

    object SecondHolder : Holders

    object FirstHolder : Holders

    object ThirdHolder : Holders
}
