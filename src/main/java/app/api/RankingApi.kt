package app.api

interface RankingApi
