package com.yc.jpyy.view.bean;

/**
 * 错题/收藏题回顾页面的内存中的一行。
 * questionSelect 存题目 Id，Analysis 存图片地址，optionType 存科目 id。
 */
public class ErrorQuestion {
	public String questionName;
	public String questionType;
	public String questionAnswer;
	public String isRight;
	public String questionSelect;
	public String Analysis;
	public String optionA;
	public String optionB;
	public String optionC;
	public String optionD;
	public String optionE;
	public String optionType;

	public ErrorQuestion() {
	}

	public void setQuestionName(String questionName) {
		this.questionName = questionName;
	}

	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}

	public void setQuestionAnswer(String questionAnswer) {
		this.questionAnswer = questionAnswer;
	}

	public void setIsRight(String isRight) {
		this.isRight = isRight;
	}

	public void setQuestionSelect(String questionSelect) {
		this.questionSelect = questionSelect;
	}

	public void setAnalysis(String Analysis) {
		this.Analysis = Analysis;
	}

	public void setOptionA(String optionA) {
		this.optionA = optionA;
	}

	public void setOptionB(String optionB) {
		this.optionB = optionB;
	}

	public void setOptionC(String optionC) {
		this.optionC = optionC;
	}

	public void setOptionD(String optionD) {
		this.optionD = optionD;
	}

	public void setOptionE(String optionE) {
		this.optionE = optionE;
	}

	public void setOptionType(String optionType) {
		this.optionType = optionType;
	}
}
