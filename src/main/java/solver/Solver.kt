package solver

typealias GoalRow = androidx.constraintlayout.core.PriorityGoalRow

typealias Variable = androidx.constraintlayout.core.SolverVariable
