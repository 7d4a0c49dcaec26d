package f6

/** The rollout assignments of the crash-reporting user metadata; it starts with none. */
class n_2
